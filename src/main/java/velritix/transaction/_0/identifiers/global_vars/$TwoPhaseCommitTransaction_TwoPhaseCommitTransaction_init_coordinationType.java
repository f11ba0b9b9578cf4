/*
 * Holds one shared Ballerina function value in the static field v, created once when the class
 * loads.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType {

    /**
     * The value pairs a static method of service_participant_2pc with its declared function type
     * from the constants package.
     */
    public static FPValue v = new FPValue(
            service_participant_2pc::$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType$lambda32$,
            velritix.transaction._0.constants.function_types.$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType.twoPhaseCommitConstructorCoordinationTypeFunction,
            null, true);

    private $TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType() {}
}
