/*
 * Keeps one shared function value: the lambda28 method of service_participant_2pc, paired with the
 * function type of the same-named class in constants.function_types.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count {

    public static FPValue function = new FPValue(
            service_participant_2pc::$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count$lambda28$,
            velritix.transaction._0.constants.function_types.$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count.functionType, null, false);

    /**
     * The private constructor means no instances exist; callers use only the static field.
     */
    private $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count() {}
}
