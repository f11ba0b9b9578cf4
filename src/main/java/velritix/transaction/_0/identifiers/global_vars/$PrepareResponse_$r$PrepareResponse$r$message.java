/*
 * Holds one static function value whose call passes its strand argument through lambda16 to
 * record_field_defaults, yielding the default message of a PrepareResponse record.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $PrepareResponse_$r$PrepareResponse$r$message {

    public static FPValue function = new FPValue(
            service_participant_2pc::$PrepareResponse_$r$PrepareResponse$r$message$lambda16$,
            velritix.transaction._0.constants.function_types.$PrepareResponse_$r$PrepareResponse$r$message.functionType, null, false);

    private $PrepareResponse_$r$PrepareResponse$r$message() {}
}
