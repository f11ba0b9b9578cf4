/*
 * Keeps one shared function value: the lambda15 method of service_participant_2pc, paired with its
 * same-named function type.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $NotifyResponse_$r$NotifyResponse$r$message {

    public static FPValue function = new FPValue(
            service_participant_2pc::$NotifyResponse_$r$NotifyResponse$r$message$lambda15$,
            velritix.transaction._0.constants.function_types.$NotifyResponse_$r$NotifyResponse$r$message.functionType, null, false);

    /**
     * The private constructor means no instances exist; callers use only the static field.
     */
    private $NotifyResponse_$r$NotifyResponse$r$message() {}
}
