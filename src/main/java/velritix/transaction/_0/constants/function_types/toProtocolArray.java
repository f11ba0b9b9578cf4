/*
 * Describes toProtocolArray as a function type that takes a RemoteProtocolArrayType argument and
 * returns a ProtocolUnionArrayType result. It links the array type that
 * registerParticipantWithRemoteInitiator takes to the one that protocolCompatible takes.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.array_types.RemoteProtocolArrayType;
import velritix.transaction.constants.array_types.ProtocolUnionArrayType;
import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class toProtocolArray {
    public static FunctionType functionType;

    static {
        Parameter[] parameters = new Parameter[1];
        parameters[0] = new Parameter("remoteProtocols", false, null, RemoteProtocolArrayType.arrayType);
        // This uses the 536870944L flags value shared with respondToBadRequest, rather than the
        // 32L used elsewhere.
        functionType = new BFunctionType(TransactionModule.module, parameters, null, ProtocolUnionArrayType.arrayType,
                536870944L, "toProtocolArray");
    }
}
