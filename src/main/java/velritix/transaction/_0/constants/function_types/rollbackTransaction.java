/*
 * Describes rollbackTransaction, which takes a required transactionBlockId string followed by two
 * defaultable parameters and returns nil.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.ErrorOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class rollbackTransaction {
    public static FunctionType functionType;

    static {
        Parameter[] parameters = new Parameter[3];
        parameters[0] = new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING);
        // The value true marks err as defaultable, and the string names the function that supplies
        // its default. Defaultable parameters follow the required one, so a positional call can
        // pass just transactionBlockId.
        parameters[1] = new Parameter("err", true, "$rollbackTransaction_err", ErrorOrNull.get());
        parameters[2] = new Parameter("shouldRetry", true, "$rollbackTransaction_shouldRetry",
                PredefinedTypes.TYPE_BOOLEAN);
        functionType = new BFunctionType(TransactionModule.module, parameters, null, PredefinedTypes.TYPE_NULL,
                32L, "rollbackTransaction");
    }
}
