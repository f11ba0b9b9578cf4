/*
 * Holds one shared function value in v, created once during class initialization.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $rollbackTransaction_shouldRetry {

    /**
     * The value binds a static method of service_participant_2pc to the matching declared function
     * type.
     */
    public static FPValue v = new FPValue(
            service_participant_2pc::$rollbackTransaction_shouldRetry$lambda34$,
            velritix.transaction._0.constants.function_types.$rollbackTransaction_shouldRetry.rollbackTransactionShouldRetryFunction, null, true);

    private $rollbackTransaction_shouldRetry() {}
}
