/* Stand-in for the Ballerina runtime's future type: future<T>. */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.types.Type;

public class BFutureType extends BType {
    private final Type constraint;

    public BFutureType(Type constraint) {
        super(null, null);
        this.constraint = constraint;
    }

    @Override
    public String getName() {
        return "future<" + (constraint == null ? "" : constraint.getName()) + ">";
    }
}
