/*
 * Holds one static function value that yields the default name of a RemoteProtocol record through
 * lambda30 in service_participant_2pc and record_field_defaults.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $RemoteProtocol_$r$RemoteProtocol$r$name {

    public static FPValue function = new FPValue(
            service_participant_2pc::$RemoteProtocol_$r$RemoteProtocol$r$name$lambda30$,
            velritix.transaction._0.constants.function_types.$RemoteProtocol_$r$RemoteProtocol$r$name.functionType, null, false);

    private $RemoteProtocol_$r$RemoteProtocol$r$name() {}
}
