/*
 * Builds, once at class load, a runtime array type whose elements are RemoteProtocol, and its
 * private constructor blocks any instance.
 */
package velritix.transaction.constants.array_types;

import velritix.transaction._0.constants.type_ref_types.RemoteProtocol;

import io.ballerina.runtime.internal.types.BArrayType;

public class RemoteProtocolArrayType {

    public static BArrayType arrayType;

    static {
        // Size -1 gives an array with no fixed length, and the element type is set right after.
        arrayType = new BArrayType(6, -1, false, true);
        arrayType.setElementType(RemoteProtocol.get(), 1, false);
    }

    private RemoteProtocolArrayType() {
    }
}
