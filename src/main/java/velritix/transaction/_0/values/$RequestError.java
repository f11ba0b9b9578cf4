/*
 * Represents an error-detail map whose "errorMessage" value is held in a single BString field,
 * while any other key goes to the inherited MapValueImpl storage. Each keyed operation casts the
 * key to BString, switches on its text, and either uses the field or passes the original key to
 * the superclass. The views and size report the fixed field first and then the inherited entries.
 * The field can be replaced but not removed, and clear is refused, so "errorMessage" always counts
 * as present.
 */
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

public final class $RequestError<K, V>
        extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Starts null and is changed only through putValue; it is never copied into the superclass
     * map.
     */
    BString errorMessage;

    @Override
    public V get(Object key) {
        // Casting the key rejects any non-BString key with ClassCastException before dispatch.
        return (V) get(((BString) key).getValue(), key);
    }

    public Object get(String fieldName, Object key) {
        switch (fieldName) {
            case "errorMessage":
                return this.errorMessage;
            default:
                // Other names are looked up in the inherited map with the original key object.
                return super.get(key);
        }
    }

    @Override
    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "errorMessage":
                return this.errorMessage;
            default:
                // Other keys go through get and are cast to BString, so a non-string value under
                // such a key fails the cast.
                return (BString) get(key);
        }
    }

    @Override
    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }

    protected Object putValue(String fieldName, Object key, Object value) {
        switch (fieldName) {
            case "errorMessage":
                BString oldValue = this.errorMessage;
                // A non-BString value fails the cast before the field changes; the previous value,
                // null on first store, is returned.
                this.errorMessage = (BString) value;
                return oldValue;
            default:
                return super.putValue((K) key, (V) value);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet entrySet = new LinkedHashSet();
        addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        // The fixed entry is inserted first and order is kept; an extra key "code" yields
        // errorMessage, code.
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        entrySet.add(new AbstractMap.SimpleEntry(StringUtils.fromString("errorMessage"), this.errorMessage));
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }

    public boolean containsKey(String fieldName, Object key) {
        switch (fieldName) {
            case "errorMessage":
                // True even while the field holds null, since presence follows the fixed shape.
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
        values.add(this.errorMessage);
    }

    @Override
    public int size() {
        // One fixed field plus the inherited count: no extra keys gives 1, two extra keys give 3.
        return super.size() + 1;
    }

    @Override
    public void clear() {
        // Refused, because clearing would drop the fixed field, which remove will not drop.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        final String fieldName = ((BString) key).getValue();
        // The freeze check runs before the field switch, so any error it raises wins over the
        // UnsupportedOperationException for "errorMessage".
        super.validateFreezeStatus();
        return (V) remove(fieldName, key);
    }

    protected Object remove(String fieldName, Object key) {
        switch (fieldName) {
            case "errorMessage":
                throw new UnsupportedOperationException();
            default:
                return super.remove(key);
        }
    }

    public K[] getKeys() {
        LinkedHashSet<K> keys = new LinkedHashSet<K>();
        getKeys(keys);
        keys.addAll(super.keySet());
        // The array is allocated as BString[] and cast to K[], which relies on keys being BString
        // throughout the class.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    @SuppressWarnings("unchecked")
    private void getKeys(LinkedHashSet keySet) {
        keySet.add((K) StringUtils.fromString("errorMessage"));
    }

    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Both constructors only forward the descriptor to the superclass; the field starts null.
     */
    public $RequestError(TypedescValue type) {
        super(type);
    }

    public $RequestError(Type type) {
        super(type);
    }
}
