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

/**
 * {@code $Participant2pcClientConfig} represents the type value defined as the 'RecordType' or 'ClosedRecordType'.
 *
 * <p>
 * The type value is created by creating the RecordType object and passed into
 * the constructor.
 */
final public class $Participant2pcClientConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * The three declared fields live in Java fields, outside the inherited map. Every override
     * below merges them with super's entries in the same order.
     */
    BString participantURL;

    DecimalValue timeout;

    MapValue retryConfig;

    /**
     * Get field value.
     *
     * @param key field key
     * @return field value
     */
    public V get(Object key) {
       // Keys must be BString. Other key types throw ClassCastException, and a null key throws
       // NullPointerException.
       return (V) this.get(((BString)key).getValue(), key);
    }
    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "participantURL":
                return participantURL;
            
            case "timeout":
                return timeout;
            
            case "retryConfig":
                return retryConfig;
            default:
                // Keys other than the three declared fields are read from the inherited map.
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
        // Only participantURL is a string field. A non-null timeout or retryConfig goes through
        // get and fails the BString cast with ClassCastException.
        switch (key.getValue()) {
            case "participantURL":
                return participantURL;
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
     * Returns the previous value, matching Map.put.
     */
    protected Object putValue(String fieldName, Object key, Object value) {
        Object returnValue = null;
        switch (fieldName) {
            case "participantURL":
                returnValue = participantURL;
                participantURL = (BString) value;
                break;
            
            case "timeout":
                returnValue = timeout;
                // The value is converted to decimal, not cast, so other numeric values are stored
                // as DecimalValue.
                timeout = TypeChecker.anyToDecimal(value);
                break;
            
            case "retryConfig":
                returnValue = retryConfig;
                // Only a MapValueImpl or null is accepted. Other values throw ClassCastException.
                retryConfig = (MapValueImpl) value;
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
        LinkedHashSet entrySet = new LinkedHashSet<>();
        this.addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        // Order is participantURL, timeout, retryConfig, then the rest entries.
        return entrySet;
    }
    private void addEntry(LinkedHashSet entrySet) {
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("participantURL"), participantURL));
        
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("timeout"), timeout));
        
        entrySet.add(new AbstractMap.SimpleEntry<>(StringUtils.fromString("retryConfig"), retryConfig));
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
            case "participantURL":
                // Declared fields are always reported present, even when null.
                return true;
            
            case "timeout":
                return true;
            
            case "retryConfig":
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
        values.add(participantURL);
        
        values.add(timeout);
        
        values.add(retryConfig);
    }

    /**
     * Get the size of the map.
     *
     * @return the size
     */
    public int size() {
        // Adds 3 for the declared fields. With no rest entries this returns 3, and with two it
        // returns 5.
        return super.size() + 3;
    }

    /**
     * Clear the map.
     */
    public void clear() {
        // Clearing would drop the declared fields, so it is refused.
        throw new UnsupportedOperationException();
    }
    public V remove(Object key) {
        String keyStringVal = (((BString)key).getValue());
        // The freeze check runs before the key is examined, including for declared fields.
        this.validateFreezeStatus();
        return (V) this.remove(keyStringVal, key);
    }
    protected Object remove(String fieldName, Object key) {
        switch (fieldName) {
            case "participantURL":
                // None of the three declared fields can be removed.
                throw new UnsupportedOperationException();
            
            case "timeout":
                throw new UnsupportedOperationException();
            
            case "retryConfig":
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
        // Key order matches entrySet and values, so the three stay aligned by position.
        return (K[]) keySet.toArray(new BString[keySet.size()]);
    }
    private void getKeys(LinkedHashSet keySet) {
        keySet.add(StringUtils.fromString("participantURL"));
        
        keySet.add(StringUtils.fromString("timeout"));
        
        keySet.add(StringUtils.fromString("retryConfig"));
    }

    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }
    /**
     * Create a {@code $Participant2pcClientConfig} which represents the type record.
     *
     * @param type reference of the type value
     */
    public $Participant2pcClientConfig(TypedescValue type) {
        super(type);
    }
    public $Participant2pcClientConfig(Type type) {
        super(type);
    }

}
