/* Stand-in for the Ballerina runtime's typedesc type: typedesc<T>. */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BTypedescType extends BType {
    private final Type constraint;

    public BTypedescType(Type constraint) {
        super(null, null);
        this.constraint = constraint;
    }

    @Override
    public String getName() {
        return "typedesc<" + (constraint == null ? "" : constraint.getName()) + ">";
    }
}
