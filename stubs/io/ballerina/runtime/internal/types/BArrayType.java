/* Stand-in for the Ballerina runtime's array type: element type and size (-1 when open). */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BArrayType extends BType {
    private Type elementType;
    private final int size;
    private final boolean readonly;
    private int typeFlags;

    public BArrayType(int typeFlags, int size, boolean readonly, boolean hasFillerValue) {
        super(null, null);
        this.typeFlags = typeFlags;
        this.size = size;
        this.readonly = readonly;
    }

    public BArrayType(Type elementType, int size, boolean readonly, int typeFlags) {
        this(typeFlags, size, readonly, true);
        this.elementType = elementType;
    }

    /**
     * dimensions and elementRO are ignored here, as is hasFillerValue in the first constructor;
     * the runtime's BArrayType uses all three.
     */
    public void setElementType(Type elementType, int dimensions, boolean elementRO) {
        this.elementType = elementType;
    }

    public Type getElementType() {
        return elementType;
    }

    @Override
    public String getName() {
        return (elementType == null ? "?" : elementType.getName()) + "[]";
    }
}
