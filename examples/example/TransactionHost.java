package example;

import ballerina.lang_0046transaction._0.transaction;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.transactions.TransactionResource;
import io.ballerina.runtime.transactions.TransactionResourceManager;
import velritix.transaction._0.$_init;
import velritix.transaction._0.internal;
import velritix.transaction._0.transaction_block;

/**
 * A host for the module, as a compiled Ballerina program would drive it: it starts the module, then runs
 * `transaction` blocks that register a resource and handlers and end in commit or abort.
 */
public class TransactionHost {

    /** A resource that prints what the coordinator asks of it and votes as told. */
    record PrintingResource(String name, boolean votesYes) implements TransactionResource {
        public boolean prepare() {
            System.out.println("  " + name + ": prepare -> " + (votesYes ? "yes" : "no"));
            return votesYes;
        }

        public boolean commit() {
            System.out.println("  " + name + ": commit");
            return true;
        }

        public boolean abort() {
            System.out.println("  " + name + ": abort");
            return true;
        }
    }

    static BString s(String value) {
        return StringUtils.fromString(value);
    }

    public static void main(String[] args) {
        Strand strand = new Strand();
        $_init.$moduleInit(strand);
        TransactionResourceManager manager = TransactionResourceManager.getInstance();

        System.out.println("transaction 1: a resource that votes yes and a commit handler");
        BString txId = internal.startTransaction(strand, s("block-1"), null);
        manager.register(txId.getValue(), "block-1", new PrintingResource("db", true));
        transaction.onCommit(strand, new FPValue(a -> {
            MapValue info = (MapValue) a[1];
            System.out.println("  commit handler: transaction " + info.get(s("xid")) + ", retry "
                    + info.get(s("retryNumber")));
            return null;
        }, null, null, false));
        System.out.println("outcome: " + transaction_block.endTransaction(strand, txId, s("block-1")));
        internal.cleanupTransactionContext(strand, s("block-1"));

        System.out.println("transaction 2: aborted by the program");
        txId = internal.startTransaction(strand, s("block-2"), null);
        manager.register(txId.getValue(), "block-2", new PrintingResource("db", true));
        transaction_block.abortTransaction(strand, txId, s("block-2"));
        System.out.println("outcome: " + transaction_block.endTransaction(strand, txId, s("block-2")));
        internal.cleanupTransactionContext(strand, s("block-2"));

        System.out.println("transaction 3: a nested participant from a second block");
        txId = internal.startTransaction(strand, s("block-3"), null);
        manager.register(txId.getValue(), "block-3", new PrintingResource("db", true));
        MapValue context = (MapValue) transaction_block.beginTransaction(strand, txId, s("block-3b"),
                s("local"), s("2pc"));
        System.out.println("  participant registered for block " + context.get(s("transactionBlockId")));
        manager.register(txId.getValue(), "block-3b", new PrintingResource("queue", true));
        System.out.println("outcome: " + transaction_block.endTransaction(strand, txId, s("block-3")));
        internal.cleanupTransactionContext(strand, s("block-3"));
    }
}
