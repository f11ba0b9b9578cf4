/*
 * Builds, once at class initialization, the runtime function type for protocolCompatible in the
 * transaction module. It takes a string and a protocol-union array and returns a boolean.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.array_types.ProtocolUnionArrayType;
import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class protocolCompatible {
    public static FunctionType functionType;

    static {
        Parameter[] parameters = new Parameter[2];
        parameters[0] = new Parameter("coordinationType", false, null, PredefinedTypes.TYPE_STRING);
        // The second parameter's type comes from ProtocolUnionArrayType, the same array type that
        // toProtocolArray declares as its return.
        parameters[1] = new Parameter("participantProtocols", false, null,
                ProtocolUnionArrayType.arrayType);
        functionType = new BFunctionType(TransactionModule.module, parameters, null, PredefinedTypes.TYPE_BOOLEAN,
                32L, "protocolCompatible");
    }
}
