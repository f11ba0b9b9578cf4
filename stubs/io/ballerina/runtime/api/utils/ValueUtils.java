/* Stand-in for Ballerina's lang.value cloneWithType: binds a json value (as JsonUtils.parse gives it) to a target
   type, building record, array and map values of that type. */
package io.ballerina.runtime.api.utils;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.types.BTypedescType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.math.BigDecimal;
import java.util.Map;

public final class ValueUtils {
    private ValueUtils() {
    }

    /** The value bound to targetType, or (returned, not thrown) an ErrorValue "{ballerina}ConversionError: ...". */
    public static Object convert(Object value, Type targetType) {
        if (targetType instanceof BTypedescType) {
            // BTypedescType does not expose the type it describes, so there is nothing to bind to.
            return value;
        }
        Object result;
        try {
            result = bind(value, targetType);
        } catch (ConversionFailure e) {
            return error(e.getMessage());
        }
        if (!TypeChecker.checkIsType(result, targetType)) {
            return error("'" + show(value) + "' cannot be converted to '" + targetType.getName() + "'");
        }
        return result;
    }

    private static Object bind(Object value, Type type) {
        Type t = referred(type);
        if (t instanceof BRecordType record && value instanceof Map<?, ?> json) {
            MapValueImpl<BString, Object> out = new MapValueImpl<>(record);
            Map<String, BField> fields = record.getFields();
            for (Map.Entry<?, ?> e : json.entrySet()) {
                String key = keyString(e.getKey());
                BField field = fields.get(key);
                Type fieldType = field != null ? field.getFieldType() : record.restFieldType;
                if (fieldType == null) {
                    throw new ConversionFailure("field '" + key + "' cannot be added to the closed record '"
                            + record.getName() + "'");
                }
                // Fields not declared in the record keep their raw JSON value here, whereas
                // cloneWithType converts them to the rest field type first.
                Object v = field == null ? e.getValue() : bind(e.getValue(), fieldType);
                if (!TypeChecker.checkIsType(v, fieldType)) {
                    throw new ConversionFailure("field '" + key + "' in record '" + record.getName()
                            + "' should be of type '" + fieldType.getName() + "', found '" + show(v) + "'");
                }
                out.put(StringUtils.fromString(key), v);
            }
            for (Map.Entry<String, BField> f : fields.entrySet()) {
                boolean required = (f.getValue().getFlags() & 1L) != 0;
                if (required && !out.containsKey(StringUtils.fromString(f.getKey()))) {
                    throw new ConversionFailure("missing required field '" + f.getKey() + "' of type '"
                            + f.getValue().getFieldType().getName() + "' in record '" + record.getName() + "'");
                }
            }
            return out;
        }
        if (t instanceof BArrayType arrayType && value instanceof ArrayValue json) {
            ArrayValueImpl out = new ArrayValueImpl(arrayType, new ListInitialValueEntry[0]);
            for (long i = 0; i < json.size(); i++) {
                out.append(bind(json.get(i), arrayType.getElementType()));
            }
            return out;
        }
        if (t instanceof BMapType mapType && value instanceof Map<?, ?> json) {
            MapValueImpl<BString, Object> out = new MapValueImpl<>(mapType);
            for (Map.Entry<?, ?> e : json.entrySet()) {
                out.put(StringUtils.fromString(keyString(e.getKey())), bind(e.getValue(), mapType.getConstrainedType()));
            }
            return out;
        }
        // Only int to decimal and integral decimal to int are converted here; cloneWithType also
        // converts between float and the other numeric types.
        if (t == PredefinedTypes.TYPE_DECIMAL && value instanceof Long l) {
            return new DecimalValue(BigDecimal.valueOf(l));
        }
        if (t == PredefinedTypes.TYPE_INT && value instanceof DecimalValue d) {
            try {
                return d.value().longValueExact();
            } catch (ArithmeticException notAnInt) {
                return value;
            }
        }
        // A union target is not narrowed to a member here, so the value passes through unconverted
        // and convert then only checks it against the union, while cloneWithType converts to a
        // matching member.
        return value;
    }

    private static Type referred(Type type) {
        Type t = type;
        while (t instanceof BTypeReferenceType ref) {
            t = ref.getReferredType();
        }
        return t;
    }

    private static String show(Object value) {
        try {
            return JsonUtils.toJson(value);
        } catch (RuntimeException notJson) {
            return String.valueOf(value);
        }
    }

    private static String keyString(Object key) {
        return key instanceof BString b ? b.getValue() : String.valueOf(key);
    }

    private static ErrorValue error(String message) {
        return new ErrorValue(StringUtils.fromString("{ballerina}ConversionError: " + message));
    }

    private static final class ConversionFailure extends RuntimeException {
        ConversionFailure(String message) {
            super(message, null, false, false);
        }
    }
}
