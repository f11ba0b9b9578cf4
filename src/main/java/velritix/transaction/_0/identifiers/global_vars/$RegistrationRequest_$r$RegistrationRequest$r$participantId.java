/*
 * Holds one static function value that the runtime can call for the participantId default of
 * RegistrationRequest; the call goes through service_participant_2pc's lambda8 wrapper into
 * record_field_defaults.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $RegistrationRequest_$r$RegistrationRequest$r$participantId {

    public static FPValue function = new FPValue(
            service_participant_2pc::$RegistrationRequest_$r$RegistrationRequest$r$participantId$lambda8$,
            velritix.transaction._0.constants.function_types.$RegistrationRequest_$r$RegistrationRequest$r$participantId.functionType, null, false);

    private $RegistrationRequest_$r$RegistrationRequest$r$participantId() {}
}
