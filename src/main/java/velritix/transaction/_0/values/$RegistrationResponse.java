/*
 * Represents a registration reply map that keeps "transactionId" in a BString field and
 * "coordinatorProtocols" in an ArrayValue field, and sends any other key to the inherited
 * MapValueImpl storage. Each keyed operation casts the key to BString, switches on its text, and
 * either uses the matching field or forwards the original key to the superclass. The entrySet,
 * values, getKeys and size methods merge the two fields, listed first, with the inherited entries.
 * The fields can be overwritten but never removed, and clear is refused, so both names always
 * count as present.
 */
package velritix.transaction._0.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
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

public final class $RegistrationResponse<K, V>
        extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Both fields start null and are set only through putValue; they are held outside the
     * superclass map.
     */
    BString transactionId;
    ArrayValue coordinatorProtocols;

    @Override
    public V get(Object key) {
        // A key that is not a BString fails with ClassCastException before any dispatch.
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "transactionId":
                return this.transactionId;
            case "coordinatorProtocols":
                return this.coordinatorProtocols;
            default:
                // Keys other than the two fields are looked up in the inherited map using the
                // original key object.
                return super.get(key);
        }
    }

    @Override
    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "transactionId":
                return this.transactionId;
            default:
                // Every key except "transactionId" goes through get and the result is cast to
                // BString, so a non-string value fails the cast.
                return (BString) get(key);
        }
    }

    @Override
    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    protected Object putValue(String fieldName, Object key, Object value) {
        switch (fieldName) {
            case "transactionId":
                BString oldValue_0 = this.transactionId;
                // The cast runs before assignment, so a wrongly typed value leaves the field as it
                // was; the prior value is returned, null the first time.
                this.transactionId = (BString) value;
                return oldValue_0;
            case "coordinatorProtocols":
                ArrayValue oldValue_1 = this.coordinatorProtocols;
                // This field takes an ArrayValue, so a string supplied for "coordinatorProtocols"
                // fails the cast.
                this.coordinatorProtocols = (ArrayValue) value;
                return oldValue_1;
            default:
                return super.putValue((K) key, (V) value);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet entrySet = new LinkedHashSet();
        addEntry(entrySet);
        // Fixed entries are inserted first and insertion order is kept; an extra key "note" yields
        // transactionId, coordinatorProtocols, note.
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        entrySet.add(new AbstractMap.SimpleEntry(StringUtils.fromString("transactionId"), this.transactionId));
        entrySet.add(new AbstractMap.SimpleEntry(StringUtils.fromString("coordinatorProtocols"), this.coordinatorProtocols));
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "transactionId":
                // True for each fixed name even before any value has been stored.
                return true;
            case "coordinatorProtocols":
                return true;
            default:
                return super.containsKey(key);
        }
    }

    @Override
    public Collection<V> values() {
        List values = new ArrayList();
        values(values);
        values.addAll(super.values());
        return values;
    }

    private void values(Collection values) {
        values.add(this.transactionId);
        values.add(this.coordinatorProtocols);
    }

    @Override
    public int size() {
        // Two fixed fields plus the inherited count: no extra keys gives 2, three extra keys give
        // 5.
        return super.size() + 2;
    }

    @Override
    public void clear() {
        // Refused, since clearing would drop the fixed fields that remove will not drop.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        final String fieldName = ((BString) key).getValue();
        // The freeze check comes before the field switch, so any error it raises takes precedence
        // over UnsupportedOperationException.
        super.validateFreezeStatus();
        return (V) remove(fieldName, key);
    }

    protected Object remove(String fieldName, Object key) {
        switch (fieldName) {
            case "transactionId":
                throw new UnsupportedOperationException();
            case "coordinatorProtocols":
                throw new UnsupportedOperationException();
            default:
                return super.remove(key);
        }
    }

    public K[] getKeys() {
        LinkedHashSet<K> keys = new LinkedHashSet<K>();
        getKeys(keys);
        keys.addAll(super.keySet());
        // The array is built as BString[] and cast to K[], which relies on keys being BString as
        // everywhere else in the class.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    @SuppressWarnings("unchecked")
    private void getKeys(LinkedHashSet keySet) {
        keySet.add((K) StringUtils.fromString("transactionId"));
        keySet.add((K) StringUtils.fromString("coordinatorProtocols"));
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Both constructors only forward the descriptor to the superclass; both fields start null.
     */
    public $RegistrationResponse(TypedescValue type) {
        super(type);
    }

    public $RegistrationResponse(Type type) {
        super(type);
    }
}
