/*
 * Builds, once at class load, a runtime array type whose elements are strings, and its private
 * constructor blocks any instance.
 */
package velritix.transaction.constants.array_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BArrayType;

public class StringArrayType {

    public static BArrayType arrayType;

    static {
        arrayType = new BArrayType(PredefinedTypes.TYPE_STRING, -1, false, 6);
        // TYPE_STRING is passed to the constructor and then set again here as the element type.
        arrayType.setElementType(PredefinedTypes.TYPE_STRING, 1, true);
    }

    private StringArrayType() {
    }
}
