/*
 * Holds one static function value for the registerAtURL default of TransactionContext via
 * lambda10, typed by the transactionContextRegisterAtUrlFunction constant of the matching
 * function-types class.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $TransactionContext_$r$TransactionContext$r$registerAtURL {

    public static FPValue function = new FPValue(
            service_participant_2pc::$TransactionContext_$r$TransactionContext$r$registerAtURL$lambda10$,
            velritix.transaction._0.constants.function_types.$TransactionContext_$r$TransactionContext$r$registerAtURL.transactionContextRegisterAtUrlFunction, null, false);

    private $TransactionContext_$r$TransactionContext$r$registerAtURL() {}
}
