/*
 * Holds one static function value for the coordinatorProtocols default of RegistrationResponse;
 * calling it runs lambda22 in service_participant_2pc, which forwards the strand to
 * record_field_defaults and returns its result.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols {

    public static FPValue function = new FPValue(
            service_participant_2pc::$RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols$lambda22$,
            velritix.transaction._0.constants.function_types.$RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols.functionType, null, false);

    private $RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols() {}
}
