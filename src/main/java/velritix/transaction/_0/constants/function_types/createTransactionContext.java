/*
 * Describes a transaction-module function that takes coordinationType and then transactionBlockId,
 * both strings, and returns the TransactionContextOrError.get() union; these two names appear in
 * the opposite relative order in beginTransaction's parameter list.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.TransactionContextOrError;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class createTransactionContext {
   public static FunctionType createTransactionContextFunction = new BFunctionType(TransactionModule.module, new Parameter[]{new Parameter("coordinationType", false, null, PredefinedTypes.TYPE_STRING), new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING)}, null, TransactionContextOrError.get(), 32L, "createTransactionContext");
}
