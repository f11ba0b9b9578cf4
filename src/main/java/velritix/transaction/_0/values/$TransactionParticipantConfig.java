/*
 * Holds a record value whose optional function fields oncommit and onabort live in Java fields
 * with presence flags. Every other key is kept in the MapValueImpl base map. Each keyed operation
 * switches on the key's string value: the two known keys are answered from the fields, and all
 * other keys fall through to the base class. The views that list contents (entrySet, values,
 * getKeys and size) combine both stores, putting oncommit and then onabort ahead of the base map's
 * entries.
 */
package velritix.transaction._0.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.FPValue;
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
 * The presence flag is what separates an absent field from one set to null. containsKey and the
 * listing views read only the flags, so an oncommit stored as null still counts as a key.
 */
public final class $TransactionParticipantConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V>  {    FPValue oncommit;    boolean oncommitIsPresent;    FPValue onabort;    boolean onabortIsPresent;
    @Override
    public V get(Object key) {
        // Keys must be BString; any other key type throws ClassCastException.
        return (V) get(((BString) key).getValue(), key);
    }


    /**
     * An absent oncommit or onabort reads as null, and the base map is never consulted for these
     * two names.
     */
    public Object get(String key, Object k) {
        switch (key) {            case "onabort":                if (!this.onabortIsPresent) {                    return null;                }                return this.onabort;            case "oncommit":                if (!this.oncommitIsPresent) {                    return null;                }                return this.oncommit;
        }
        return super.get(k);
    }


    @Override
    protected V putValue(K key, V value) {
        return (V) putValue(((BString) key).getValue(), key, value);
    }


    /**
     * Storing oncommit or onabort casts the value to FPValue, so a value that is not a function
     * throws ClassCastException. It sets the presence flag and returns the previous field value,
     * which is null the first time.
     */
    protected Object putValue(String key, Object k, Object value) {
        switch (key) {            case "onabort":                FPValue oldOnabort = this.onabort;                this.onabort = (FPValue) value;                this.onabortIsPresent = true;                return oldOnabort;            case "oncommit":                FPValue oldOncommit = this.oncommit;                this.oncommit = (FPValue) value;                this.oncommitIsPresent = true;                return oldOncommit;
        }
        return super.putValue((K) k, (V) value);
    }



    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A new ordered set is built on every call, so adding to or removing from the returned set
        // leaves this map unchanged.
        LinkedHashSet entrySet = new LinkedHashSet();
        addEntry(entrySet);
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    private void addEntry(LinkedHashSet entrySet) {
        if (this.oncommitIsPresent) {
            entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("oncommit"),                          this.oncommit));
        }
        if (this.onabortIsPresent) {
            entrySet.add(new java.util.AbstractMap.SimpleEntry<>(StringUtils.fromString("onabort"),                          this.onabort));
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return containsKey(((BString) key).getValue(), key);
    }


    public boolean containsKey(String key, Object k) {
        switch (key) {            case "onabort":                return this.onabortIsPresent;            case "oncommit":                return this.oncommitIsPresent;
        }
        return super.containsKey(k);
    }



    @Override
    public Collection<V> values() {
        List values = new ArrayList();
        values(values);
        values.addAll(super.values());
        return values;
    }


    private void values(Collection values) {
        if (this.oncommitIsPresent) {
            values.add(this.oncommit);
        }
        if (this.onabortIsPresent) {
            values.add(this.onabort);
        }
    }



    @Override
    public int size() {
        // For example, two base-map keys plus a present oncommit and an absent onabort give a size
        // of 3.
        int size = super.size();
        if (this.oncommitIsPresent) {
            size++;
        }
        if (this.onabortIsPresent) {
            size++;
        }
        return size;
    }


    /**
     * clear is refused with UnsupportedOperationException. Within this class, only remove turns a
     * presence flag off.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        // The base class's freeze check runs before any flag or field is cleared.
        String k = ((BString) key).getValue();
        super.validateFreezeStatus();
        return (V) remove(k, key);
    }


    /**
     * Removing a field clears its flag and its value and returns the old value. Removing a field
     * that is absent returns null.
     */
    protected Object remove(String key, Object k) {
        switch (key) {            case "onabort":                this.onabortIsPresent = false;                FPValue oldOnabort = this.onabort;                this.onabort = null;                return oldOnabort;            case "oncommit":                this.oncommitIsPresent = false;                FPValue oldOncommit = this.oncommit;                this.oncommit = null;                return oldOncommit;
        }
        return super.remove(k);
    }



    /**
     * Returns the keys as a BString array: the present fields first, in the order oncommit then
     * onabort, followed by the base map's keys.
     */
    public K[] getKeys() {
        LinkedHashSet keys = new LinkedHashSet();
        getKeys(keys);
        keys.addAll(super.keySet());
        return (K[]) keys.toArray(new BString[keys.size()]);
    }


    private void getKeys(LinkedHashSet keys) {
        if (this.oncommitIsPresent) {
            keys.add(StringUtils.fromString("oncommit"));
        }
        if (this.onabortIsPresent) {
            keys.add(StringUtils.fromString("onabort"));
        }
    }



    @Override
    public void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Both constructors only pass the type on to MapValueImpl, so both fields start absent.
     */
    public $TransactionParticipantConfig(TypedescValue type) {
        super(type);
    }

    public $TransactionParticipantConfig(Type type) {
        super(type);
    }
}
