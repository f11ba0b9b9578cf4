/*
 * Static slot for the host that startTransactionCoordinator puts into the listener config.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.api.values.BString;

public class coordinatorHost {

    public static BString v;

    private coordinatorHost() {}
}
