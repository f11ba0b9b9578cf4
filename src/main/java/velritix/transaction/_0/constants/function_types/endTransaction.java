/*
 * Builds the runtime function type for endTransaction, which takes two required strings
 * (transactionId and transactionBlockId) and returns StringErrorOrNull. When the class loads, it
 * also stores the function's annotations in the module's annotation map.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.EndTransactionAnnotationKey;
import velritix.transaction.constants.union_types.StringErrorOrNull;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;
import velritix.transaction._0.transaction_block;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.utils.MapUtils;

public class endTransaction {

    /**
     * Java runs static initializers in source order, so this field is set before the static block
     * below runs. The null rest type means the signature takes exactly these two parameters.
     */
    public static FunctionType endTransactionType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING),
                new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING),
            },
            null,
            StringErrorOrNull.get(),
            33554464L,
            "endTransaction"
    );

    static {
        // register the function's annotations in the module's annotation map
        MapUtils.handleMapStore($annotation_data.annotationData, EndTransactionAnnotationKey.value,
            transaction_block.getEndTransactionAnnotations(null)
        );
    }


}
