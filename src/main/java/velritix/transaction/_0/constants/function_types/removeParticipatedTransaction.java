/*
 * Describes removeParticipatedTransaction, the counterpart of removeInitiatedTransaction, with a
 * single required string parameter and a nil return.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class removeParticipatedTransaction {
    public static FunctionType functionType;

    static {
        Parameter[] parameters = new Parameter[1];
        // This parameter is named participatedTxnId, not transactionId as in
        // removeInitiatedTransaction, so anything that matches parameters by name must use
        // participatedTxnId.
        parameters[0] = new Parameter("participatedTxnId", false, null, PredefinedTypes.TYPE_STRING);
        functionType = new BFunctionType(TransactionModule.module, parameters, null, PredefinedTypes.TYPE_NULL,
                32L, "removeParticipatedTransaction");
    }
}
