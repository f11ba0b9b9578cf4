/*
 * Keeps one shared function value: the lambda20 method of service_participant_2pc, paired with the
 * function type of the same-named class in constants.function_types.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval {

    public static FPValue function = new FPValue(
            service_participant_2pc::$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval$lambda20$,
            velritix.transaction._0.constants.function_types.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval.functionType, null, false);

    /**
     * The private constructor means no instances exist; callers use only the static field.
     */
    private $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval() {}
}
