/* Stand-in for the Ballerina runtime's strand: the logical thread a Ballerina function runs on.
   It carries what the module's functions read from it: the current transaction context, and the global
   transaction id and registration URL that an incoming remote call brought along (set by the host). */
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.transactions.TransactionLocalContext;

public class Strand {
    public TransactionLocalContext currentTrxContext;
    // What a remote call into this program carried: the initiator's transaction id and its registerAtURL
    public String globalTransactionId;
    public String transactionURL;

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
