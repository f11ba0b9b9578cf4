/* Stand-in for lang.transaction's functions that a Ballerina program calls inside a transaction:
   info(), setRollbackOnly(), getRollbackOnly(), onCommit(), onRollback(). They read and write the
   strand's transaction context and the runtime's resource manager. */
package ballerina.lang_0046transaction._0;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.transactions.TransactionLocalContext;
import io.ballerina.runtime.transactions.TransactionResourceManager;

public class transaction {
    private transaction() {
    }

    /**
     * lang.transaction declares these functions transactional, so the compiler rejects calls
     * outside a transaction; this stub instead panics at run time with "not in a transaction".
     */
    private static TransactionLocalContext context(Strand strand) {
        if (!strand.isInTransaction()) {
            throw new ErrorValue(StringUtils.fromString("not in a transaction"));
        }
        return strand.currentTrxContext;
    }

    public static MapValue info(Strand strand) {
        return context(strand).getInfo();
    }

    public static void setRollbackOnly(Strand strand, BError error) {
        context(strand).setRollbackOnlyError(error);
    }

    public static boolean getRollbackOnly(Strand strand) {
        return context(strand).getRollbackOnlyError() != null;
    }

    public static void onCommit(Strand strand, FPValue handler) {
        TransactionLocalContext context = context(strand);
        TransactionResourceManager.getInstance().registerCommitHandler(context.getGlobalTransactionId(),
                context.getCurrentTransactionBlockId(), handler);
    }

    public static void onRollback(Strand strand, FPValue handler) {
        TransactionLocalContext context = context(strand);
        TransactionResourceManager.getInstance().registerRollbackHandler(context.getGlobalTransactionId(),
                context.getCurrentTransactionBlockId(), handler);
    }
}
