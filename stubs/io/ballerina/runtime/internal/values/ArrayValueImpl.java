/* Stand-in for the Ballerina runtime's list value implementation, over an ArrayList. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BArrayType;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class ArrayValueImpl implements ArrayValue {
    private final Type type;
    private final List<Object> values = new ArrayList<>();

    /** The type is an array type, or a tuple type for a tuple value. */
    public ArrayValueImpl(Type type, ListInitialValueEntry[] initialValues) {
        this.type = type;
        for (ListInitialValueEntry entry : initialValues) {
            if (entry instanceof ListInitialValueEntry.ExpressionEntry e) {
                values.add(e.value);
            }
        }
    }

    public ArrayValueImpl(BArrayType type, ListInitialValueEntry[] initialValues, TypedescValue typedesc) {
        this(type, initialValues);
    }

    @Override
    public synchronized Object get(long index) {
        return values.get((int) index);
    }

    @Override
    public synchronized void add(long index, Object value) {
        while (values.size() <= index) {
            // Gaps are filled with null here, whereas the runtime fills them with the element
            // type's filler value, such as 0 for int.
            values.add(null);
        }
        values.set((int) index, value);
    }

    @Override
    public synchronized void append(Object value) {
        values.add(value);
    }

    @Override
    public synchronized long size() {
        return values.size();
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public synchronized String toString() {
        StringJoiner sj = new StringJoiner(",", "[", "]");
        values.forEach(v -> sj.add(MapValueImpl.stringify(v)));
        return sj.toString();
    }
}
