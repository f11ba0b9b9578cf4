/*
 * Builds, once at class load, a runtime array type with RollbackHandler elements, and its private
 * constructor blocks any instance.
 */
package velritix.transaction.constants.array_types;

import ballerina.lang_0046transaction._0.constants.type_ref_types.RollbackHandler;

import io.ballerina.runtime.internal.types.BArrayType;

public class RollbackHandlerArrayType {

    public static BArrayType arrayType;

    static {
        // Size -1 gives an array with no fixed length, and the element type is attached in the
        // next step.
        arrayType = new BArrayType(0, -1, false, false);
        arrayType.setElementType(RollbackHandler.get(), 1, true);
    }

    private RollbackHandlerArrayType() {
    }
}
