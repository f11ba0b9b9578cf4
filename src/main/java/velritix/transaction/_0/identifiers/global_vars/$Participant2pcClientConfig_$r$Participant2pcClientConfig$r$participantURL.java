/*
 * Keeps one shared function value: the lambda19 method of service_participant_2pc, paired with the
 * function type of the same-named class in constants.function_types.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL {

    public static FPValue function = new FPValue(
            service_participant_2pc::$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL$lambda19$,
            velritix.transaction._0.constants.function_types.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL.functionType, null, false);

    /**
     * Private constructor, so the class only holds the static field.
     */
    private $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL() {}
}
