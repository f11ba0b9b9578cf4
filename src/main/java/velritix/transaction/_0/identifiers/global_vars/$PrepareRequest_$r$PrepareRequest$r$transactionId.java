/*
 * Holds one static function value around service_participant_2pc's lambda5 wrapper, which returns
 * the record_field_defaults default for the transactionId field of PrepareRequest, typed by the
 * matching function-type constant.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $PrepareRequest_$r$PrepareRequest$r$transactionId {

    public static FPValue function = new FPValue(
            service_participant_2pc::$PrepareRequest_$r$PrepareRequest$r$transactionId$lambda5$,
            velritix.transaction._0.constants.function_types.$PrepareRequest_$r$PrepareRequest$r$transactionId.functionType, null, false);

    private $PrepareRequest_$r$PrepareRequest$r$transactionId() {}
}
