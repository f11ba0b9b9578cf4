/*
 * Keeps one shared function value: the lambda24 method of service_participant_2pc, paired with its
 * same-named function type.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig {

    public static FPValue function = new FPValue(
            service_participant_2pc::$InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig$lambda24$,
            velritix.transaction._0.constants.function_types.$InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig.functionType, null, false);

    /**
     * The private constructor means no instances exist; callers use only the static field.
     */
    private $InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig() {}
}
