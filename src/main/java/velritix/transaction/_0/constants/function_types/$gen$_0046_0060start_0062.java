/*
 * Holds a no-parameter function type whose result is the ErrorOrNull.get() union, created with a
 * null module reference when the class initializes.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.union_types.ErrorOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $gen$_0046_0060start_0062 {
   public static FunctionType genStartFunction = new BFunctionType(null, new Parameter[0], null, ErrorOrNull.get(), 32L, "$gen$&0046&0060start&0062");
}
