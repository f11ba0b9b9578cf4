/*
 * Describes isRegisteredParticipant, which takes a participantId string and a map of Participant
 * values and returns a boolean.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.Participant;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMapType;

public class isRegisteredParticipant {

    /**
     * The second parameter's type is a new, non-read-only BMapType constrained to
     * Participant.get() and created here rather than shared. Participant is resolved during class
     * initialization, and the flags are 536870944L.
     */
    public static FunctionType isRegisteredParticipantType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("participantId", false, null, PredefinedTypes.TYPE_STRING),
                new Parameter("participants", false, null, new BMapType(Participant.get(), false)),
            },
            null,
            PredefinedTypes.TYPE_BOOLEAN,
            536870944L,
            "isRegisteredParticipant"
    );


}
