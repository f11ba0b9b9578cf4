/*
 * Parallels getInitiatorClient: it takes one required participantURL string and returns the
 * Participant2pcClientEP object type.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.types.object_types.Participant2pcClientEP;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class getParticipant2pcClient {

    /**
     * The single parameter has no default function, so every call must supply participantURL; the
     * flags are 32L and there is no rest parameter.
     */
    public static FunctionType getParticipant2pcClientType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("participantURL", false, null, PredefinedTypes.TYPE_STRING),
            },
            null,
            Participant2pcClientEP.get(),
            32L,
            "getParticipant2pcClient"
    );


}
