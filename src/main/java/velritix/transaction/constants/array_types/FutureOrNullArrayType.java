/*
 * Builds, once at class load, a runtime array type whose elements are FutureOrNull, and its
 * private constructor blocks any instance.
 */
package velritix.transaction.constants.array_types;

import velritix.transaction.constants.union_types.FutureOrNull;

import io.ballerina.runtime.internal.types.BArrayType;

public class FutureOrNullArrayType {

    public static BArrayType arrayType;

    static {
        // Size -1 gives an array with no fixed length, and the element type is set right after.
        arrayType = new BArrayType(1, -1, false, true);
        arrayType.setElementType(FutureOrNull.get(), 1, false);
    }

    private FutureOrNullArrayType() {
    }
}
