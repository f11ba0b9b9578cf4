/*
 * Describes getInitiatorClient, which takes a registerAtURL string and returns the object type
 * that InitiatorClientEP.get() provides.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.types.object_types.InitiatorClientEP;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class getInitiatorClient {

    /**
     * Because the return type comes from the static call InitiatorClientEP.get() during class
     * initialization, loading this class also initializes InitiatorClientEP.
     */
    public static FunctionType getInitiatorClientType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("registerAtURL", false, null, PredefinedTypes.TYPE_STRING),
            },
            null,
            InitiatorClientEP.get(),
            32L,
            "getInitiatorClient"
    );


}
