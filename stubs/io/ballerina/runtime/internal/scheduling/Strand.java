/* Stand-in for the Ballerina runtime's strand: the logical thread a Ballerina function runs on.
   It carries what the module's functions read from it: the current transaction context. */
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.transactions.TransactionLocalContext;

public class Strand {
    public TransactionLocalContext currentTrxContext;

    public Strand() {
    }

    /** A strand started from another one inherits its transaction context. */
    public Strand(Strand parent) {
        this.currentTrxContext = parent == null ? null : parent.currentTrxContext;
    }

    public boolean isInTransaction() {
        return currentTrxContext != null && currentTrxContext.isTransactional();
    }
}
