/*
 * Holds one static function value for the errorMessage default of RequestError, reached through
 * service_participant_2pc's lambda6 wrapper and computed by record_field_defaults.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $RequestError_$r$RequestError$r$errorMessage {

    public static FPValue function = new FPValue(
            service_participant_2pc::$RequestError_$r$RequestError$r$errorMessage$lambda6$,
            velritix.transaction._0.constants.function_types.$RequestError_$r$RequestError$r$errorMessage.functionType, null, false);

    private $RequestError_$r$RequestError$r$errorMessage() {}
}
