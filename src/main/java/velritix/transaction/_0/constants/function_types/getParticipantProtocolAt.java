/*
 * Describes getParticipantProtocolAt, which takes the required strings protocolName and
 * transactionBlockId and returns a string.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class getParticipantProtocolAt {

    /**
     * The parameters, return type and 536870944L flags are the same as in
     * getCoordinatorProtocolAt; only the name argument at the end differs.
     */
    public static FunctionType getParticipantProtocolAtType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("protocolName", false, null, PredefinedTypes.TYPE_STRING),
                new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING),
            },
            null,
            PredefinedTypes.TYPE_STRING,
            536870944L,
            "getParticipantProtocolAt"
    );


}
