/* Stand-in for lang.transaction's `Error`, the error type of transaction failures ("hazard", rollback-only). */
package ballerina.lang_0046transaction._0.constants.type_ref_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class Error {
    private static final BTypeReferenceType TYPE = new BTypeReferenceType("Error", Info.MODULE, 0, false);

    static {
        TYPE.setReferredType(PredefinedTypes.TYPE_ERROR);
    }

    public static BTypeReferenceType get() {
        return TYPE;
    }
}
