/* Stand-in for the Ballerina runtime's type checker: whether a value belongs to a type (for the kinds of types
   the module uses), casts, and numeric conversions. */
package io.ballerina.runtime.internal;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BFutureType;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTupleType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.types.BTypedescType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class TypeChecker {
    private TypeChecker() {
    }

    /**
     * Only a value that already belongs to the type passes; unlike the runtime's checkCast, no
     * numeric conversion such as int to float is tried.
     */
    public static Object checkCast(Object value, Type type) {
        if (checkIsType(value, type)) {
            return value;
        }
        throw new ErrorValue(StringUtils.fromString(
                "incompatible types: '" + typeName(value) + "' cannot be cast to '" + type.getName() + "'"));
    }

    /**
     * Types outside these branches, such as float, byte or xml, give false in this stub, whereas
     * the runtime accepts matching values of them.
     */
    public static boolean checkIsType(Object value, Type type) {
        Type t = deref(type);
        if (t == PredefinedTypes.TYPE_NULL) {
            return value == null;
        } else if (t == PredefinedTypes.TYPE_STRING) {
            return value instanceof BString;
        } else if (t == PredefinedTypes.TYPE_INT) {
            return value instanceof Long;
        } else if (t == PredefinedTypes.TYPE_BOOLEAN) {
            return value instanceof Boolean;
        } else if (t == PredefinedTypes.TYPE_DECIMAL) {
            return value instanceof DecimalValue;
        } else if (t == PredefinedTypes.TYPE_ERROR) {
            return value instanceof BError;
        } else if (t == PredefinedTypes.TYPE_ANY) {
            return !(value instanceof BError);
        } else if (t == PredefinedTypes.TYPE_ANYDATA) {
            return isPureData(value, false);
        } else if (t == PredefinedTypes.TYPE_JSON) {
            return isPureData(value, true);
        } else if (t instanceof BUnionType union) {
            return union.getMemberTypes().stream().anyMatch(m -> checkIsType(value, m));
        } else if (t instanceof BFiniteType finite) {
            return finite.getValueSpace().stream().anyMatch(v -> sameValue(value, v));
        } else if (t instanceof BRecordType record) {
            return value instanceof MapValue<?, ?> map && isRecord(map, record);
        } else if (t instanceof BObjectType object) {
            return value instanceof BObject obj && isObject(obj, object);
        } else if (t instanceof BArrayType array) {
            return value instanceof ArrayValue list && all(list, e -> checkIsType(e, array.getElementType()));
        } else if (t instanceof BTupleType tuple) {
            return value instanceof ArrayValue list && isTuple(list, tuple);
        } else if (t instanceof BMapType mapType) {
            return value instanceof MapValue<?, ?> map
                    && map.values().stream().allMatch(v -> checkIsType(v, mapType.getConstrainedType()));
        } else if (t instanceof BFunctionType) {
            return value instanceof FPValue;
        } else if (t instanceof BTypedescType) {
            return value instanceof TypedescValue;
        } else if (t instanceof BFutureType) {
            return value instanceof FutureValue;
        }
        return false;
    }

    public static DecimalValue anyToDecimal(Object value) {
        if (value instanceof DecimalValue d) {
            return d;
        } else if (value instanceof Long || value instanceof Integer) {
            return new DecimalValue(BigDecimal.valueOf(((Number) value).longValue()));
        } else if (value instanceof Double || value instanceof Float) {
            return new DecimalValue(BigDecimal.valueOf(((Number) value).doubleValue()));
        } else if (value instanceof BString s) {
            return new DecimalValue(s.getValue());
        }
        throw new ErrorValue(StringUtils.fromString("incompatible types: '" + typeName(value)
                + "' cannot be converted to 'decimal'"));
    }

    public static long anyToInt(Object value) {
        if (value instanceof Long || value instanceof Integer) {
            return ((Number) value).longValue();
        } else if (value instanceof Double || value instanceof Float) {
            // A NaN, infinite or out-of-range float becomes 0 or a clamped long here, whereas the
            // runtime raises an error for these.
            return (long) Math.rint(((Number) value).doubleValue());
        } else if (value instanceof DecimalValue d) {
            return d.value().setScale(0, RoundingMode.HALF_EVEN).longValueExact();
        } else if (value instanceof BString s) {
            return Long.parseLong(s.getValue());
        }
        throw new ErrorValue(StringUtils.fromString("incompatible types: '" + typeName(value)
                + "' cannot be converted to 'int'"));
    }

    private static Type deref(Type type) {
        while (type instanceof BTypeReferenceType ref) {
            type = ref.getReferredType();
        }
        return type;
    }

    private static boolean sameValue(Object value, Object member) {
        Object a = value instanceof BString s ? s.getValue() : value;
        Object b = member instanceof BString s ? s.getValue() : member;
        return Objects.equals(a, b);
    }

    /**
     * The json flag is passed down but never consulted, so anydata and json accept the same values
     * here; the runtime's anydata also admits xml and table values.
     */
    private static boolean isPureData(Object value, boolean json) {
        if (value == null || value instanceof BString || value instanceof Long || value instanceof Boolean
                || value instanceof DecimalValue || value instanceof Double) {
            return true;
        } else if (value instanceof MapValue<?, ?> map) {
            return map.values().stream().allMatch(v -> isPureData(v, json));
        } else if (value instanceof ArrayValue list) {
            return all(list, e -> isPureData(e, json));
        }
        return false;
    }

    private static boolean isRecord(MapValue<?, ?> map, BRecordType record) {
        if (deref(map.getType()) == record) {
            return true;
        }
        Map<String, BField> fields = record.getFields();
        for (BField field : fields.values()) {
            BString key = StringUtils.fromString(field.getFieldName());
            Object v = map.containsKey(key) ? map.get(key) : null;
            boolean required = (field.getFlags() & 1) != 0;
            if (!map.containsKey(key) || (v == null && !required)) {
                if (required) {
                    return false;
                }
            } else if (!checkIsType(v, field.getFieldType())) {
                return false;
            }
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object k = e.getKey();
            String name = k instanceof BString s ? s.getValue() : String.valueOf(k);
            if (!fields.containsKey(name)
                    && (record.restFieldType == null || !checkIsType(e.getValue(), record.restFieldType))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isObject(BObject obj, BObjectType target) {
        Type actual = deref(obj.getType());
        if (actual == target) {
            return true;
        }
        if (!(actual instanceof BObjectType source)) {
            return false;
        }
        List<String> methods = Arrays.stream(source.getMethods()).map(BMethodType::getName).toList();
        // Only method and field names are compared, while the runtime also checks that their types
        // match.
        return Arrays.stream(target.getMethods()).allMatch(m -> methods.contains(m.getName()))
                && source.getFields().keySet().containsAll(target.getFields().keySet());
    }

    private static boolean isTuple(ArrayValue list, BTupleType tuple) {
        List<Type> members = tuple.getTupleTypes();
        if (list.size() < members.size() || (list.size() > members.size() && tuple.getRestType() == null)) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            Type t = i < members.size() ? members.get(i) : tuple.getRestType();
            if (!checkIsType(list.get(i), t)) {
                return false;
            }
        }
        return true;
    }

    private static boolean all(ArrayValue list, Predicate<Object> test) {
        for (long i = 0; i < list.size(); i++) {
            if (!test.test(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static String typeName(Object value) {
        if (value == null) {
            return "()";
        } else if (value instanceof BString) {
            return "string";
        } else if (value instanceof Long) {
            return "int";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof DecimalValue) {
            return "decimal";
        } else if (value instanceof BError) {
            return "error";
        } else if (value instanceof MapValue<?, ?> m && m.getType() != null) {
            return m.getType().getName();
        } else if (value instanceof ArrayValue a && a.getType() != null) {
            return a.getType().getName();
        } else if (value instanceof BObject o && o.getType() != null) {
            return o.getType().getName();
        }
        // A float value is named by its Java class here, as Double, where the runtime would say
        // float.
        return value.getClass().getSimpleName();
    }
}
