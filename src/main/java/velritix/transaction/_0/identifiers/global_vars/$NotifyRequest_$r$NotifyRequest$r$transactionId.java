/*
 * Keeps one shared function value: the lambda4 method of service_participant_2pc, paired with its
 * same-named function type.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $NotifyRequest_$r$NotifyRequest$r$transactionId {

    public static FPValue function = new FPValue(
            service_participant_2pc::$NotifyRequest_$r$NotifyRequest$r$transactionId$lambda4$,
            velritix.transaction._0.constants.function_types.$NotifyRequest_$r$NotifyRequest$r$transactionId.functionType, null, false);

    /**
     * The private constructor means no instances exist; callers use only the static field.
     */
    private $NotifyRequest_$r$NotifyRequest$r$transactionId() {}
}
