/*
 * Holds the listener, which startTransactionCoordinator sets only after start succeeds.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.api.values.BObject;

public class coordinatorListener {

    public static BObject v;

    private coordinatorListener() {}
}
