/*
 * Holds a record value whose count (a primitive long) and interval (a decimal) live in Java
 * fields, while other keys are stored in the inherited MapValueImpl. Every map operation
 * dispatches on the key's string form: the two fixed names are handled here and the rest are
 * delegated to super. Entry, value and key views list the fixed pair first and then the inherited
 * entries, and size counts both. Removal of either fixed key and clear both throw
 * UnsupportedOperationException.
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

public final class $$anonType$Participant2pcClientConfig$_0<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Starts at 0 because it is primitive; the key is therefore always present.
     */
    long count;
    /**
     * Stays null until assigned through putValue.
     */
    DecimalValue interval;

    /**
     * Casts the key to BString, so a key of another type throws ClassCastException.
     */
    public V get(Object key) {
        return (V) get(((BString) key).getValue(), key);
    }

    /**
     * The string is used only for the switch; the original key object k is what super receives.
     */
    public Object get(String key, Object k) {
        switch (key) {
            case "count" :
                return this.count;
            case "interval" :
                return this.interval;
            default :
                return super.get(k);
        }
    }

    /**
     * For keys other than count the result of get is cast to Long, so a stored value of another
     * class throws ClassCastException.
     */
    public Long getIntValue(BString key) {
        switch (key.getValue()) {
            case "count" :
                return count;
            default :
                return (Long) this.get(key);
        }
    }

    /**
     * Other keys go through TypeChecker.anyToInt instead of a cast, so a convertible value still
     * yields a long.
     */
    public long getUnboxedIntValue(BString key) {
        switch (key.getValue()) {
            case "count" :
                return count;
            default :
                return TypeChecker.anyToInt(this.get(key));
        }
    }

    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    /**
     * The old value is returned for the fixed keys; a brand new value returns 0 for count because
     * the primitive default is boxed.
     */
    protected Object putValue(String key, Object k, Object value) {
        switch (key) {
            case "count" :
                Long previousCount = this.count;
                // The value is converted with anyToInt before it is stored, rather than being
                // cast.
                this.count = TypeChecker.anyToInt(value);
                return previousCount;
            case "interval" :
                DecimalValue previousInterval = this.interval;
                // interval is converted with anyToDecimal before it is stored.
                this.interval = TypeChecker.anyToDecimal(value);
                return previousInterval;
            default :
                return super.putValue((K) k, (V) value);
        }
    }

    /**
     * A new set is made on each call with the fixed entries first; changing an entry through
     * setValue leaves the fields untouched.
     */
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("count"), this.count));
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("interval"), this.interval));
    }

    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    /**
     * Both fixed keys report true whatever their current value, including a null interval.
     */
    public boolean containsKey(String key, Object k) {
        switch (key) {
            case "count" :
                return true;
            case "interval" :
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
        values.add(this.count);
        values.add(this.interval);
    }

    /**
     * The two fixed keys are added to the inherited count; with no extra keys the size is 2.
     */
    public int size() {
        return super.size() + 2;
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * validateFreezeStatus runs before the key is examined, so a frozen value fails that check
     * even for a fixed key.
     */
    public V remove(Object key) {
        String stringKey = ((BString) key).getValue();
        super.validateFreezeStatus();
        return (V) remove(stringKey, key);
    }

    /**
     * The fixed keys cannot be removed; other keys fall through to MapValueImpl.
     */
    protected Object remove(String k, Object key) {
        switch (k) {
            case "count" :
                throw new UnsupportedOperationException();
            case "interval" :
                throw new UnsupportedOperationException();
            default :
                return super.remove(key);
        }
    }

    /**
     * The fixed keys come first; the LinkedHashSet removes duplicates before the keys are copied
     * into a BString array.
     */
    public K[] getKeys() {
        LinkedHashSet keySet = new LinkedHashSet();
        getKeys(keySet);
        keySet.addAll(super.keySet());
        return (K[]) keySet.toArray(new BString[keySet.size()]);
    }

    private void getKeys(LinkedHashSet keySet) {
        keySet.add(StringUtils.fromString("count"));
        keySet.add(StringUtils.fromString("interval"));
    }

    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    public $$anonType$Participant2pcClientConfig$_0(TypedescValue type) {
        super(type);
    }

    public $$anonType$Participant2pcClientConfig$_0(Type type) {
        super(type);
    }
}
