/*
 * Holds one static function value that yields the default url of a RemoteProtocol record through
 * lambda29 in service_participant_2pc and record_field_defaults.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $RemoteProtocol_$r$RemoteProtocol$r$url {

    public static FPValue function = new FPValue(
            service_participant_2pc::$RemoteProtocol_$r$RemoteProtocol$r$url$lambda29$,
            velritix.transaction._0.constants.function_types.$RemoteProtocol_$r$RemoteProtocol$r$url.functionType, null, false);

    private $RemoteProtocol_$r$RemoteProtocol$r$url() {}
}
