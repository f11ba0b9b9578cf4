/*
 * Builds, once at class load, a runtime function type with no arguments whose return type is the
 * shared RemoteProtocol array type.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.array_types.RemoteProtocolArrayType;
import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols {

    public static FunctionType functionType;

    static {
        // Reading RemoteProtocolArrayType.arrayType runs that class's static initializer first if
        // it has not run, so the array type is never null here.
        functionType = new BFunctionType(TransactionModule.module, new Parameter[0], null,
                RemoteProtocolArrayType.arrayType, 32L,
                "$RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols");
    }
}
