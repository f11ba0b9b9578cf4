/* Stand-in for the Ballerina runtime's type reference: a named reference to another type. */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

public class BTypeReferenceType extends BType {
    /**
     * Never read in this stub; the runtime reports these flags through its Type methods.
     */
    private final int typeFlags;
    private final boolean readonly;
    private Type referredType;

    public BTypeReferenceType(String name, Module module, int typeFlags, boolean readonly) {
        super(name, module);
        this.typeFlags = typeFlags;
        this.readonly = readonly;
    }

    public void setReferredType(Type referredType) {
        this.referredType = referredType;
    }

    public Type getReferredType() {
        return referredType;
    }

    @Override
    public Object getZeroValue() {
        return referredType instanceof BType t ? t.getZeroValue() : null;
    }
}
