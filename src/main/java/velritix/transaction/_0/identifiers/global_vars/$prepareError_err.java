/*
 * Exposes one function value through the public field v.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $prepareError_err {

    /**
     * The value is built at class load from a service_participant_2pc method and its declared
     * function type.
     */
    public static FPValue v = new FPValue(
            service_participant_2pc::$prepareError_err$lambda38$,
            velritix.transaction._0.constants.function_types.$prepareError_err.prepareErrorErrFunction, null, true);

    private $prepareError_err() {}
}
