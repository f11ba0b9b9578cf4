/*
 * Map value for the transaction context record. It keeps five string fields (contextVersion,
 * transactionId, transactionBlockId, coordinationType and registerAtURL) in Java fields rather
 * than in the backing map. Each map operation switches on the key's string value: these five keys
 * read or write a field, and any other key falls through to MapValueImpl. entrySet, values and
 * getKeys list the five fields first, in a fixed order, then the backing map's entries, and size
 * adds five. The five keys always count as present, can't be removed, and clear is unsupported.
 */
package velritix.transaction._0.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * These fields stay null until something puts them, yet they are still counted, listed and
 * reported as present.
 */
public final class $TransactionContext<K, V> extends MapValueImpl<K, V> implements MapValue<K, V>  {    BString contextVersion;    BString transactionId;    BString transactionBlockId;    BString coordinationType;    BString registerAtURL;
    @Override
    public V get(Object key) {
        // Keys must be BString; their string value picks the branch in the two-argument get.
        return (V) get(((BString) key).getValue(), key);
    }


    /**
     * The original key object is kept so that a miss can go to the parent map unchanged.
     */
    public Object get(String key, Object k) {
        switch (key) {            case "registerAtURL":                return registerAtURL;            case "transactionBlockId":                return transactionBlockId;            case "contextVersion":                return contextVersion;            case "coordinationType":                return coordinationType;            case "transactionId":                return transactionId;
        }
        return super.get(k);
    }


    @Override
    public BString getStringValue(BString key) {
        switch (key.getValue()) {
            case "registerAtURL":                 return registerAtURL;            case "transactionBlockId":                 return transactionBlockId;            case "contextVersion":                 return contextVersion;            case "coordinationType":                 return coordinationType;            case "transactionId":                 return transactionId;
        }
        return (BString) get(key);
    }



    @Override
    protected V putValue(K key, V value) {
        // Routed by the key's string value; returns the previous value, as a map put does.
        return (V) putValue(((BString) key).getValue(), key, value);
    }


    /**
     * For the five keys the value is cast to BString, so a value of another type raises
     * ClassCastException; the first put of transactionId returns null.
     */
    protected Object putValue(String key, Object k, Object value) {
        switch (key) {            case "registerAtURL":                BString oldRegisterAtURL = this.registerAtURL;                this.registerAtURL = (BString) value;                return oldRegisterAtURL;            case "transactionBlockId":                BString oldTransactionBlockId = this.transactionBlockId;                this.transactionBlockId = (BString) value;                return oldTransactionBlockId;            case "contextVersion":                BString oldContextVersion = this.contextVersion;                this.contextVersion = (BString) value;                return oldContextVersion;            case "coordinationType":                BString oldCoordinationType = this.coordinationType;                this.coordinationType = (BString) value;                return oldCoordinationType;            case "transactionId":                BString oldTransactionId = this.transactionId;                this.transactionId = (BString) value;                return oldTransactionId;
        }
        return super.putValue((K) k, (V) value);
    }



    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // The insertion-ordered set puts the five fields first, in declaration order, then the
        // parent's entries.
        LinkedHashSet entrySet = new LinkedHashSet();
        addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        // SimpleEntry holds a copy of the field reference, so calling setValue on an entry does
        // not write back to the field.
        entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("contextVersion"),                      this.contextVersion));
        entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("transactionId"),                      this.transactionId));
        entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("transactionBlockId"),                      this.transactionBlockId));
        entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("coordinationType"),                      this.coordinationType));
        entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("registerAtURL"),                      this.registerAtURL));
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }


    public boolean containsKey(String key, Object k) {
        // True even while the field is still null.
        switch (key) {            case "registerAtURL":                return true;            case "transactionBlockId":                return true;            case "contextVersion":                return true;            case "coordinationType":                return true;            case "transactionId":                return true;
        }
        return super.containsKey(k);
    }



    @Override
    public Collection<V> values() {
        // The five field values, nulls included, come before the parent's values.
        List values = new ArrayList();
        values(values);
        values.addAll(super.values());
        return values;
    }


    private void values(Collection values) {
        values.add(this.contextVersion);
        values.add(this.transactionId);
        values.add(this.transactionBlockId);
        values.add(this.coordinationType);
        values.add(this.registerAtURL);
    }



    @Override
    public int size() {
        // Counts the five fields whether set or not; a context with two extra keys in the backing
        // map reports 7.
        return super.size() + 5;
    }


    @Override
    public void clear() {
        // The five fixed keys can't be dropped, so clearing the whole map is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String k = ((BString) key).getValue();
        // The freeze check runs before the key switch, so it applies to every key, including the
        // five fixed ones.
        super.validateFreezeStatus();
        return (V) remove(k, key);
    }


    protected Object remove(String key, Object k) {
        // The five fixed keys throw UnsupportedOperationException; only keys in the backing map
        // can be removed.
        switch (key) {            case "registerAtURL":                throw new UnsupportedOperationException();            case "transactionBlockId":                throw new UnsupportedOperationException();            case "contextVersion":                throw new UnsupportedOperationException();            case "coordinationType":                throw new UnsupportedOperationException();            case "transactionId":                throw new UnsupportedOperationException();
        }
        return super.remove(k);
    }



    public K[] getKeys() {
        LinkedHashSet keys = new LinkedHashSet();
        getKeys(keys);
        keys.addAll(super.keySet());
        // The keys come out as a BString array: the five field names, then the backing map's keys.
        return (K[]) keys.toArray(new BString[keys.size()]);
    }


    private void getKeys(LinkedHashSet keys) {
        keys.add(StringUtils.fromString("contextVersion"));
        keys.add(StringUtils.fromString("transactionId"));
        keys.add(StringUtils.fromString("transactionBlockId"));
        keys.add(StringUtils.fromString("coordinationType"));
        keys.add(StringUtils.fromString("registerAtURL"));
    }



    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Built from a typedesc value or from a plain type; both pass straight to MapValueImpl.
     */
    public $TransactionContext(TypedescValue type) {
        super(type);
    }

    public $TransactionContext(Type type) {
        super(type);
    }
}
