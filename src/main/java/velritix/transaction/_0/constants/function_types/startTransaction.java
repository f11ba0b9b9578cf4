/*
 * Describes startTransaction, which takes a required transactionBlockId and an optional
 * prevAttempt and returns a string.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.InfoOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class startTransaction {
    public static FunctionType functionType;

    static {
        // The array length must match the number of slots filled below, because a slot left unset
        // would remain null.
        Parameter[] parameters = new Parameter[2];
        parameters[0] = new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING);
        // The default-function name follows the $function_parameter pattern seen on each
        // defaultable parameter here, for example $startTransaction_prevAttempt.
        parameters[1] = new Parameter("prevAttempt", true, "$startTransaction_prevAttempt",
                InfoOrNull.get());
        functionType = new BFunctionType(TransactionModule.module, parameters, null, PredefinedTypes.TYPE_STRING,
                32L, "startTransaction");
    }
}
