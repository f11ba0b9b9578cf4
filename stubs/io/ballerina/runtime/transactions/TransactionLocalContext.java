/* Stand-in for the Ballerina runtime's per-strand transaction context: the transaction a strand is in,
   its lang.transaction Info, the rollback-only error and the failure flag. */
package io.ballerina.runtime.transactions;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.internal.values.MapValue;

public class TransactionLocalContext {
    private final String globalTransactionId;
    private final String url;
    private final String protocol;
    private String currentTransactionBlockId;
    private MapValue info;
    private BError rollbackOnlyError;
    private boolean failure;
    private boolean transactional = true;

    public TransactionLocalContext(String globalTransactionId, String url, String protocol) {
        this.globalTransactionId = globalTransactionId;
        this.url = url;
        this.protocol = protocol;
    }

    public String getGlobalTransactionId() {
        return globalTransactionId;
    }

    public String getURL() {
        return url;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getCurrentTransactionBlockId() {
        return currentTransactionBlockId;
    }

    public void setCurrentTransactionBlockId(String blockId) {
        this.currentTransactionBlockId = blockId;
    }

    public MapValue getInfo() {
        return info;
    }

    public void setInfo(MapValue info) {
        this.info = info;
    }

    public BError getRollbackOnlyError() {
        return rollbackOnlyError;
    }

    public void setRollbackOnlyError(BError error) {
        this.rollbackOnlyError = error;
    }

    /** Marks that the transaction's work failed, as the host does when a transaction block fails. */
    public void markFailure() {
        failure = true;
    }

    public boolean getAndClearFailure() {
        boolean failed = failure;
        failure = false;
        return failed;
    }

    public boolean isTransactional() {
        return transactional;
    }

    public void setTransactional(boolean transactional) {
        this.transactional = transactional;
    }
}
