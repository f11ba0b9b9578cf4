package velritix.transaction._0.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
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

/**
 * {@code $PrepareRequest} represents the type value defined as the 'RecordType' or 'ClosedRecordType'.
 *
 * <p>
 * The type value is created by creating the RecordType object and passed into
 * the constructor.
 */
final public class $PrepareRequest<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Backing store for the declared string field. Extra keys stay in the inherited map.
     */
    BString transactionId;

    /**
     * Get field value.
     *
     * @param key field key
     * @return field value
     */
    public V get(Object key) {
       // The key must be a BString; any other key type fails the cast with ClassCastException.
       return (V) this.get(((BString)key).getValue(), key);
    }
    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "transactionId":
                return transactionId;
            default:
                return super.get(key);
        }
    }

    /**
     * Get field value as BString.
     *
     * @param key field key
     * @return field value
     */
    public BString getStringValue(BString key) {
        // The declared field is returned directly. Any other key goes through get, and its value
        // is cast to BString, so a non-string extra value throws ClassCastException.
        switch (key.getValue()) {
            case "transactionId":
                return transactionId;
            default:
                return (BString) this.get(key);
        }
    }

    /**
     * Put field value.
     * 
     * @param key   field key
     * @param value field value
     */
    protected V putValue(K key, V value) {
        return (V) this.putValue(((BString)key).getValue(), key, value);
    }
    /**
     * Returns the previous value. A non-BString value fails the cast before the assignment, so the
     * field keeps its old value.
     */
    protected Object putValue(String fieldName, Object key, Object value) {
        Object returnValue = null;
        switch (fieldName) {
            case "transactionId":
                returnValue = transactionId;
                transactionId = (BString) value;
                break;
            default:
                returnValue = super.putValue((K) key, (V) value);
                break;

        }
        return returnValue;
    }

    /**
     * Get the set of entries.
     * 
     * @return entry set
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // The declared field comes first, so iteration yields "transactionId" and then the extra
        // entries.
        LinkedHashSet entrySet = new LinkedHashSet<>();
        this.addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        return entrySet;
    }
    private void addEntry(LinkedHashSet entrySet) {
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("transactionId"), transactionId));
    }
    /**
     * Check whether a given key presents in the map.
     *
     * @param key key to be checked
     * @return true, if key present in the map, false otherwise
     */
    public boolean containsKey(Object key) {
        return this.containsKey(((BString)key).getValue(), key);
    }
    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "transactionId":
                // Always true for the declared field, even while it is unset and null.
                return true;
            default:
                return super.containsKey(key);
        }
    }

    /**
     * Get the set of values.
     * 
     * @return values set
     */
    public Collection<V> values() {
        List values = new ArrayList();
        this.values(values);
        values.addAll(super.values());
        return values;
    }
    private void values(Collection values) {
        values.add(transactionId);
    }

    /**
     * Get the size of the map.
     *
     * @return the size
     */
    public int size() {
        // Adds one for the declared field, which the inherited map never holds; one extra key
        // gives a size of 2.
        return super.size() + 1;
    }

    /**
     * Clear the map.
     */
    public void clear() {
        // Declared fields cannot be removed, so clearing the whole map is refused.
        throw new UnsupportedOperationException();
    }
    public V remove(Object key) {
        String keyStringVal = (((BString)key).getValue());
        // The freeze check runs before the field dispatch, for declared and extra keys alike.
        this.validateFreezeStatus();
        return (V) this.remove(keyStringVal, key);
    }
    protected Object remove(String fieldName, Object key) {
        switch (fieldName) {
            case "transactionId":
                // Removing the declared field would change the record's fixed shape, so it throws
                // instead.
                throw new UnsupportedOperationException();
            default:
                return super.remove(key);
        }
    }

    /**
     * Get field key set of the map.
     * 
     * @return Array of keys.
     */
    public K[] getKeys() {
        LinkedHashSet keySet = new LinkedHashSet<>();
        this.getKeys(keySet);
        keySet.addAll(super.keySet());
        // The array is typed BString[], matching the only key type this record accepts.
        return (K[]) keySet.toArray(new BString[keySet.size()]);
    }
    private void getKeys(LinkedHashSet keySet) {
        keySet.add(StringUtils.fromString("transactionId"));
    }

    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
    /**
     * Create a {@code $PrepareRequest} which represents the type record.
     *
     * @param type reference of the type value
     */
    public $PrepareRequest(TypedescValue type) {
        super(type);
    }
    public $PrepareRequest(Type type) {
        super(type);
    }

}
