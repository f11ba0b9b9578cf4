/* Stand-in for lang.transaction's `RollbackHandler`: function(Info info, error? cause, boolean willRetry). */
package ballerina.lang_0046transaction._0.constants.type_ref_types;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class RollbackHandler {
    private static final BTypeReferenceType TYPE = new BTypeReferenceType("RollbackHandler", Info.MODULE, 0, false);

    static {
        // cause is plain error here, where lang.transaction declares error?, so nil does not fit.
        TYPE.setReferredType(new BFunctionType(Info.MODULE, new Parameter[]{
                new Parameter("info", false, null, Info.get()),
                new Parameter("cause", false, null, PredefinedTypes.TYPE_ERROR),
                new Parameter("willRetry", false, null, PredefinedTypes.TYPE_BOOLEAN)}, null,
                PredefinedTypes.TYPE_NULL, 0, "RollbackHandler"));
    }

    public static BTypeReferenceType get() {
        return TYPE;
    }
}
