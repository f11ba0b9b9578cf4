/*
 * Holds a function type with an empty parameter list and the ErrorOrNull.get() union as result,
 * attached to TransactionModule.module and labelled with the same string as the class name.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.ErrorOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $rollbackTransaction_err {
   public static FunctionType rollbackTransactionErrFunction = new BFunctionType(TransactionModule.module, new Parameter[0], null, ErrorOrNull.get(), 32L, "$rollbackTransaction_err");
}
