/*
 * Defines a parameterless function type whose result is the union returned by InfoOrNull.get(),
 * owned by the transaction module; that union is fetched once, during class initialization.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.InfoOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $setTransactionContext_prevAttempt {
   public static FunctionType setTransactionContextPrevAttemptFunction = new BFunctionType(TransactionModule.module, new Parameter[0], null, InfoOrNull.get(), 32L, "$setTransactionContext_prevAttempt");
}
