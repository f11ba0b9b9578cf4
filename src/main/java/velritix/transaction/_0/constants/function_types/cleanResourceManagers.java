/*
 * Describes a transaction-module function taking transactionId and transactionBlockId strings, in
 * that order, and returning nil; it has the same parameters as abortResourceManagers and
 * commitResourceManagers but a nil rather than boolean result.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class cleanResourceManagers {
   public static FunctionType cleanResourceManagersFunction = new BFunctionType(TransactionModule.module, new Parameter[]{new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING), new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING)}, null, PredefinedTypes.TYPE_NULL, 32L, "cleanResourceManagers");
}
