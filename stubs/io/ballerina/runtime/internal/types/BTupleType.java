/* Stand-in for the Ballerina runtime's tuple type: member types and an optional rest type. */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class BTupleType extends BType {
    private final int typeFlags;
    private final boolean readonly;
    private boolean cyclic;
    private List<Type> tupleTypes = new ArrayList<>();
    private Type restType;

    public BTupleType(String name, Module module, int typeFlags, boolean isCyclic, boolean readonly) {
        super(name, module);
        this.typeFlags = typeFlags;
        this.cyclic = isCyclic;
        this.readonly = readonly;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setMemberTypes(List<Type> members, Type restType) {
        this.tupleTypes = members;
        this.restType = restType;
    }

    public List<Type> getTupleTypes() {
        return tupleTypes;
    }

    public Type getRestType() {
        return restType;
    }

    @Override
    public String getName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        StringJoiner sj = new StringJoiner(",", "[", "]");
        tupleTypes.forEach(t -> sj.add(t.getName()));
        return sj.toString();
    }
}
