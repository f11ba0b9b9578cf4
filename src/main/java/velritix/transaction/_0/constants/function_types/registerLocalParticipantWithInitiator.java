/*
 * Describes registerLocalParticipantWithInitiator as a runtime function type that takes three
 * required strings and returns TransactionContextOrError. The static block builds it once and
 * stores it in a public, non-final static field.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.TransactionContextOrError;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class registerLocalParticipantWithInitiator {
    public static FunctionType functionType;

    static {
        // Array index fixes the positional order, so callers pass transactionId,
        // transactionBlockId and registerAtURL in that sequence, and none of them has a default.
        Parameter[] parameters = new Parameter[3];
        parameters[0] = new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING);
        parameters[1] = new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING);
        parameters[2] = new Parameter("registerAtURL", false, null, PredefinedTypes.TYPE_STRING);
        functionType = new BFunctionType(TransactionModule.module, parameters, null, TransactionContextOrError.get(),
                32L, "registerLocalParticipantWithInitiator");
    }
}
