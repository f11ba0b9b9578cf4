/* Stand-in for the Ballerina runtime's predefined types: the built-in simple types (string, int, nil, error, ...),
   each identified by its name and carrying its zero value. */
package io.ballerina.runtime.api.types;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.types.BType;
import io.ballerina.runtime.internal.values.DecimalValue;

import java.math.BigDecimal;

public final class PredefinedTypes {
    public static final Type TYPE_STRING = new SimpleType("string", StringUtils.fromString(""));
    public static final Type TYPE_INT = new SimpleType("int", 0L);
    public static final Type TYPE_BOOLEAN = new SimpleType("boolean", false);
    public static final Type TYPE_DECIMAL = new SimpleType("decimal", new DecimalValue(BigDecimal.ZERO));
    public static final Type TYPE_NULL = new SimpleType("()", null);
    public static final Type TYPE_ERROR = new SimpleType("error", null);
    public static final Type TYPE_ANY = new SimpleType("any", null);
    public static final Type TYPE_ANYDATA = new SimpleType("anydata", null);
    public static final Type TYPE_JSON = new SimpleType("json", null);

    private PredefinedTypes() {
    }

    /**
     * Every predefined type here is this one class, told apart only by name, whereas the runtime
     * has a class per kind (BIntegerType, BStringType, ...), so instanceof checks on those classes
     * fail here.
     */
    private static final class SimpleType extends BType {
        private final Object zeroValue;

        SimpleType(String name, Object zeroValue) {
            super(name, null);
            this.zeroValue = zeroValue;
        }

        @Override
        public Object getZeroValue() {
            return zeroValue;
        }
    }
}
