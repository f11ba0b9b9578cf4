/* Stand-in for the Ballerina runtime's mapping value implementation, over a LinkedHashMap. A record value starts
   with its record type's default values; generated record classes override putValue/get/... to keep fields. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class MapValueImpl<K, V> extends LinkedHashMap<K, V> implements MapValue<K, V> {
    private final Type type;

    @SuppressWarnings("unchecked")
    public MapValueImpl(Type type) {
        this.type = type;
        Type t = type;
        while (t instanceof BTypeReferenceType ref) {
            t = ref.getReferredType();
        }
        if (t instanceof BRecordType record && record.getDefaultValues() != null) {
            for (Map.Entry<String, FPValue> e : record.getDefaultValues().entrySet()) {
                put((K) StringUtils.fromString(e.getKey()), (V) e.getValue().call(new Object[]{new Strand()}));
            }
        }
    }

    public MapValueImpl(TypedescValue typedesc) {
        this(typedesc.getDescribingType());
    }

    @Override
    public Type getType() {
        return type;
    }

    // Module-level maps are shared by strands on several threads, as Ballerina's `lock` would guard them
    @Override
    public synchronized V get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public synchronized V remove(Object key) {
        return super.remove(key);
    }

    // A copy taken under the lock, so that a strand can walk the values while others change the map
    @Override
    public synchronized Collection<V> values() {
        return new ArrayList<>(super.values());
    }

    @Override
    public V put(K key, V value) {
        return putValue(key, value);
    }

    protected synchronized V putValue(K key, V value) {
        return super.put(key, value);
    }

    public BString getStringValue(BString key) {
        return (BString) get(key);
    }

    @SuppressWarnings("unchecked")
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        for (BMapInitialValueEntry entry : initialValues) {
            if (entry instanceof MappingInitialValueEntry.KeyValueEntry kv) {
                put((K) kv.key, (V) kv.value);
            }
        }
    }

    protected void validateFreezeStatus() {
    }

    @Override
    public String toString() {
        StringJoiner sj = new StringJoiner(",", "{", "}");
        for (Map.Entry<K, V> e : entrySet()) {
            sj.add(quote(String.valueOf(e.getKey())) + ":" + stringify(e.getValue()));
        }
        return sj.toString();
    }

    static String stringify(Object value) {
        return value instanceof BString s ? quote(s.getValue()) : String.valueOf(value);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
