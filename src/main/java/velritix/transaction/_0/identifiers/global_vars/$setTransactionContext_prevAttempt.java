/*
 * Holds one shared function value in v, created once during class initialization.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $setTransactionContext_prevAttempt {

    /**
     * The value binds a static method of service_participant_2pc to its declared function type
     * from the constants package.
     */
    public static FPValue v = new FPValue(
            service_participant_2pc::$setTransactionContext_prevAttempt$lambda36$,
            velritix.transaction._0.constants.function_types.$setTransactionContext_prevAttempt.setTransactionContextPrevAttemptFunction, null, true);

    private $setTransactionContext_prevAttempt() {}
}
