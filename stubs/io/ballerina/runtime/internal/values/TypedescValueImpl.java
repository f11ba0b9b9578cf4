/* Stand-in for the Ballerina runtime's typedesc value implementation: instantiate makes a mapping value of the
   described type. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;

import java.util.Arrays;

public class TypedescValueImpl implements TypedescValue {
    private final Type describingType;
    private final MapValue annotations;

    public TypedescValueImpl(Type describingType) {
        this(describingType, null);
    }

    public TypedescValueImpl(Type describingType, MapValue annotations) {
        this.describingType = describingType;
        this.annotations = annotations;
    }

    @Override
    public Object instantiate(BInitialValueEntry[] initialValues) {
        // Always builds a mapping value, even for a list type, whereas the runtime builds a value
        // that matches the described type.
        MapValueImpl<Object, Object> map = new MapValueImpl<>(describingType);
        map.populateInitialValues(Arrays.stream(initialValues)
                .map(e -> (BMapInitialValueEntry) e).toArray(BMapInitialValueEntry[]::new));
        return map;
    }

    @Override
    public Type getDescribingType() {
        return describingType;
    }
}
