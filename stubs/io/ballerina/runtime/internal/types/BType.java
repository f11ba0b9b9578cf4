/* Stand-in for the Ballerina runtime's base type class: a named type with a zero value and its annotations. */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.MapValue;

public abstract class BType implements Type {
    protected String name;
    protected Module module;
    public MapValue annotations;

    protected BType(String name, Module module) {
        this.name = name;
        this.module = module;
    }

    @Override
    public String getName() {
        return name;
    }

    public Object getZeroValue() {
        return null;
    }

    @Override
    public String toString() {
        return getName();
    }
}
