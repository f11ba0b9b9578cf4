package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.TransactionContextUnion;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class registerRemoteParticipant {
    public static FunctionType functionType;

    static {
        Module module = TransactionModule.module;
        Parameter[] parameters = new Parameter[(int) 1L];
        parameters[(int) 0L] = new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING);
        functionType = new BFunctionType(module, parameters, null, TransactionContextUnion.get(),
                32L, "registerRemoteParticipant");
    }
}
