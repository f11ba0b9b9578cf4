/*
 * Builds, once at class load, a runtime array type whose elements are the nil type, and its
 * private constructor blocks any instance.
 */
package velritix.transaction.constants.array_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BArrayType;

public class NullArrayType {

    public static BArrayType arrayType;

    static {
        arrayType = new BArrayType(PredefinedTypes.TYPE_NULL, -1, false, 7);
        // TYPE_NULL is passed to the constructor and then set again here as the element type.
        arrayType.setElementType(PredefinedTypes.TYPE_NULL, 1, true);
    }

    private NullArrayType() {
    }
}
