/*
 * Represents a record value with three fixed keys kept in Java fields: registerAtURL (a string),
 * timeout (a decimal) and retryConfig (a nested map). Every other key lives in the inherited
 * MapValueImpl. Each operation dispatches on the key's string form, so the fixed keys are served
 * from the fields and the rest from super. Views list the three fixed entries before inherited
 * ones, and size counts them as well. Fixed keys cannot be removed, and clear is unsupported.
 */
package velritix.transaction._0.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class $InitiatorClientConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * All three fields start as null, but containsKey and size count them from the outset.
     */
    BString registerAtURL;
    DecimalValue timeout;
    MapValue retryConfig;

    /**
     * Keys must be BString; any other type throws ClassCastException.
     */
    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String key, Object k) {
        switch (key) {
            case "registerAtURL" :
                return this.registerAtURL;
            case "timeout" :
                return this.timeout;
            case "retryConfig" :
                return this.retryConfig;
            default :
                return super.get(k);
        }
    }

    /**
     * Only registerAtURL has a direct path; other keys go through get and are cast to BString, so
     * asking for timeout or retryConfig here throws ClassCastException.
     */
    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "registerAtURL" :
                return registerAtURL;
            default :
                return (BString) this.get(key);
        }
    }

    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    /**
     * Returns the replaced value for fixed keys and delegates the rest; each fixed key applies its
     * own conversion or cast, as shown in the cases below.
     */
    protected Object putValue(String key, Object k, Object value) {
        switch (key) {
            case "registerAtURL" :
                BString previousRegisterAtURL = this.registerAtURL;
                // Cast rather than converted, so a value that is not a BString throws
                // ClassCastException.
                this.registerAtURL = ((BString) value);
                return previousRegisterAtURL;
            case "timeout" :
                DecimalValue previousTimeout = this.timeout;
                // Converted with anyToDecimal before it is stored.
                this.timeout = TypeChecker.anyToDecimal(value);
                return previousTimeout;
            case "retryConfig" :
                MapValue previousRetryConfig = this.retryConfig;
                // Cast to the concrete MapValueImpl even though the field is declared MapValue, so
                // the value must be of that class.
                this.retryConfig = ((MapValueImpl) value);
                return previousRetryConfig;
            default :
                return super.putValue((K) k, (V) value);
        }
    }

    /**
     * Created anew on each call with the three fixed entries first; those entries are copies, so
     * setValue on them does not reach the fields.
     */
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("registerAtURL"), this.registerAtURL));
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("timeout"), this.timeout));
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("retryConfig"), this.retryConfig));
    }

    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    /**
     * Fixed keys report true even while their field is null.
     */
    public boolean containsKey(String key, Object k) {
        switch (key) {
            case "registerAtURL" :
                return true;
            case "timeout" :
                return true;
            case "retryConfig" :
                return true;
            default :
                return super.containsKey(k);
        }
    }

    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values(values);
        values.addAll(super.values());
        return values;
    }

    private void values(Collection values) {
        values.add(this.registerAtURL);
        values.add(this.timeout);
        values.add(this.retryConfig);
    }

    /**
     * Adds 3 for the fixed keys; for example, two extra keys give 5.
     */
    public int size() {
        return super.size() + 3;
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * The freeze check comes before key dispatch, so on a frozen value it fails first even for a
     * fixed key.
     */
    public V remove(Object key) {
        String stringKey = ((BString) key).getValue();
        super.validateFreezeStatus();
        return (V) remove(stringKey, key);
    }

    /**
     * Each fixed key throws UnsupportedOperationException; other keys are removed from the
     * inherited map.
     */
    protected Object remove(String k, Object key) {
        switch (k) {
            case "registerAtURL" :
                throw new UnsupportedOperationException();
            case "timeout" :
                throw new UnsupportedOperationException();
            case "retryConfig" :
                throw new UnsupportedOperationException();
            default :
                return super.remove(key);
        }
    }

    /**
     * The LinkedHashSet keeps fixed keys ahead of inherited ones and drops duplicates before
     * conversion to a BString array.
     */
    public K[] getKeys() {
        LinkedHashSet keySet = new LinkedHashSet();
        getKeys(keySet);
        keySet.addAll(super.keySet());
        return (K[]) keySet.toArray(new BString[keySet.size()]);
    }

    private void getKeys(LinkedHashSet keySet) {
        keySet.add(StringUtils.fromString("registerAtURL"));
        keySet.add(StringUtils.fromString("timeout"));
        keySet.add(StringUtils.fromString("retryConfig"));
    }

    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    public $InitiatorClientConfig(TypedescValue type) {
        super(type);
    }

    public $InitiatorClientConfig(Type type) {
        super(type);
    }
}
