/* Stand-in for the Ballerina runtime's union type: a value belongs to it when it belongs to any member. */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class BUnionType extends BType {
    /**
     * The flags and original members are never read in this stub, unlike the runtime's union type,
     * which exposes them.
     */
    private final int typeFlags;
    private final boolean readonly;
    private final long flags;
    private List<Type> memberTypes = new ArrayList<>();
    private List<Type> originalMemberTypes = new ArrayList<>();

    public BUnionType(String name, Module module, int typeFlags, boolean readonly, long flags) {
        super(name, module);
        this.typeFlags = typeFlags;
        this.readonly = readonly;
        this.flags = flags;
    }

    public void setMemberTypes(Type[] members) {
        this.memberTypes = Arrays.asList(members);
    }

    public void setOriginalMemberTypes(Type[] members) {
        this.originalMemberTypes = Arrays.asList(members);
    }

    public List<Type> getMemberTypes() {
        return memberTypes;
    }

    @Override
    public String getName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        return memberTypes.stream().map(Type::getName).collect(Collectors.joining("|"));
    }
}
