/*
 * Maps each transaction id to the transaction this process initiated, shared module-wide.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.internal.values.MapValue;

public class initiatedTransactions {

    public static MapValue v;

    private initiatedTransactions() {}
}
