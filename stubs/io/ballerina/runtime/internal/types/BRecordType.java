/* Stand-in for the Ballerina runtime's record type: fields, default-value functions and rest field type
   (null for a closed record). */
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public class BRecordType extends BType {
    private final String pkgName;
    private final long flags;
    private final boolean sealed;
    private final int typeFlags;
    private Map<String, BField> fields = new LinkedHashMap<>();
    private Map<String, FPValue> defaultValues = new LinkedHashMap<>();
    public Type restFieldType;

    public BRecordType(String name, String pkgName, Module module, long flags, boolean sealed, int typeFlags) {
        super(name, module);
        this.pkgName = pkgName;
        this.flags = flags;
        this.sealed = sealed;
        this.typeFlags = typeFlags;
    }

    public void setFields(Map<String, BField> fields) {
        this.fields = fields;
    }

    public Map<String, BField> getFields() {
        return fields;
    }

    public void setDefaultValues(Map<String, FPValue> defaultValues) {
        this.defaultValues = defaultValues;
    }

    public Map<String, FPValue> getDefaultValues() {
        return defaultValues;
    }

    /**
     * Gives an empty map and never runs the default-value functions, whereas the runtime builds
     * the record through its value creator, which fills field defaults.
     */
    @Override
    public Object getZeroValue() {
        return new MapValueImpl<>(this);
    }
}
