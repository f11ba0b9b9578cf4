/* Stand-in for the Ballerina runtime's function pointer value: a function with its type; args[0] is the strand. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.FunctionType;

import java.util.function.Function;

public class FPValue {
    private final Function<Object[], Object> function;
    private final FunctionType type;
    private final String name;
    private final boolean isConcurrent;

    public FPValue(Function<Object[], Object> function, FunctionType type, String name, boolean isConcurrent) {
        this.function = function;
        this.type = type;
        this.name = name;
        this.isConcurrent = isConcurrent;
    }

    public Object call(Object[] args) {
        return function.apply(args);
    }

    public FunctionType getType() {
        return type;
    }
}
