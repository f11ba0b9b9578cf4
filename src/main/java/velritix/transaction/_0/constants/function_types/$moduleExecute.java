/*
 * Provides the function type for a parameterless function whose return type is the
 * ErrorOrNull.get() union; null is passed where a module would go.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.union_types.ErrorOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $moduleExecute {
   public static FunctionType moduleExecuteFunction = new BFunctionType(null, new Parameter[0], null, ErrorOrNull.get(), 32L, "$moduleExecute");
}
