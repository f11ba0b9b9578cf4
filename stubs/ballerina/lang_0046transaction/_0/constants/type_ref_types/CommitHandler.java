/* Stand-in for lang.transaction's `CommitHandler`: function(Info info). */
package ballerina.lang_0046transaction._0.constants.type_ref_types;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class CommitHandler {
    private static final BTypeReferenceType TYPE = new BTypeReferenceType("CommitHandler", Info.MODULE, 0, false);

    static {
        // The lang.transaction CommitHandler is an isolated function type; flags 0 here leave it
        // non-isolated.
        TYPE.setReferredType(new BFunctionType(Info.MODULE,
                new Parameter[]{new Parameter("info", false, null, Info.get())}, null,
                PredefinedTypes.TYPE_NULL, 0, "CommitHandler"));
    }

    public static BTypeReferenceType get() {
        return TYPE;
    }
}
