/* Stand-in for the Ballerina runtime's finite type: a type made of a set of values (e.g. string constants). */
package io.ballerina.runtime.internal.types;

import java.util.Set;

public class BFiniteType extends BType {
    private final String originalName;
    private final Set<Object> valueSpace;
    private final int typeFlags;

    public BFiniteType(String name, String originalName, Set<Object> values, int typeFlags) {
        super(name, null);
        this.originalName = originalName;
        this.valueSpace = values;
        this.typeFlags = typeFlags;
    }

    public Set<Object> getValueSpace() {
        return valueSpace;
    }
}
