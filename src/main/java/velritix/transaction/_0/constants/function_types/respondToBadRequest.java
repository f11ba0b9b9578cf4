/*
 * Describes respondToBadRequest as a function type that takes an HTTP Caller and a message string
 * and returns nil.
 */
package velritix.transaction._0.constants.function_types;

import ballerina.http._2.types.object_types.Caller;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class respondToBadRequest {
    public static FunctionType functionType;

    static {
        Parameter[] parameters = new Parameter[2];
        // The parameter type comes from the HTTP module's Caller.get(), so building this type
        // depends on that module's types.
        parameters[0] = new Parameter("ep", false, null, Caller.get());
        parameters[1] = new Parameter("msg", false, null, PredefinedTypes.TYPE_STRING);
        // The flags value 536870944L differs from the 32L that most function types here use, and
        // toProtocolArray shares it.
        functionType = new BFunctionType(TransactionModule.module, parameters, null, PredefinedTypes.TYPE_NULL,
                536870944L, "respondToBadRequest");
    }
}
