/*
 * Runs the transaction module end to end from Java. main picks participant or initiator mode from
 * the arguments. The initiator runs five transactions in turn on one Strand. Each one is started
 * with startTransaction and given a PrintingResource through TransactionResourceManager. The first
 * four end with endTransaction and then cleanupTransactionContext, and the fifth is left for the
 * Cleanup object. The strand's currentTrxContext is the state these calls share. The fourth
 * transaction starts this same class in a child JVM in participant mode, and that process
 * registers back at the initiator over HTTP.
 */
package example;

import ballerina.lang_0046transaction._0.transaction;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.transactions.TransactionResource;
import io.ballerina.runtime.transactions.TransactionResourceManager;
import velritix.transaction._0.creators.function_calls;
import velritix.transaction._0.creators.objects;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * A host for the module, as a compiled Ballerina program would drive it: it starts the module, then runs
 * `transaction` blocks that register a resource and handlers and end in commit or abort. It calls the module
 * by name, through `function_calls` and `objects`, as Ballerina's runtime does.
 * Modes: `initiator` (the default: the local transactions, then one with a participant in a second process)
 * and `participant txId registerAtURL` (that second process).
 */
public class TransactionHost {

    /** A resource that prints what the coordinator asks of it and votes as told. */
    record PrintingResource(String name, boolean votesYes) implements TransactionResource {
        /**
         * The returned boolean is this resource's prepare vote, taken straight from votesYes.
         */
        public boolean prepare() {
            System.out.println("  " + name + ": prepare -> " + (votesYes ? "yes" : "no"));
            return votesYes;
        }

        /**
         * Always returns true, so this resource never fails its own commit.
         */
        public boolean commit() {
            System.out.println("  " + name + ": commit");
            return true;
        }

        /**
         * Always returns true, so this resource never fails its own abort.
         */
        public boolean abort() {
            System.out.println("  " + name + ": abort");
            return true;
        }
    }

    /**
     * Wraps a Java string as the BString that the module's functions take as arguments and that
     * map lookups such as info.get(s("xid")) need as keys.
     */
    static BString s(String value) {
        return StringUtils.fromString(value);
    }

    /**
     * Dispatches to a module function by name through function_calls, with the strand first. The
     * result is a plain Object that callers cast to the expected type (BString, MapValue, Long) or
     * test for BError.
     */
    static Object call(Strand strand, String function, Object... args) {
        return function_calls.call(strand, function, args);
    }

    /**
     * Exactly three arguments starting with "participant" select participant mode; any other
     * argument list, including none, runs the initiator.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("participant")) {
            participant(args[1], args[2]);
        } else {
            initiator();
        }
    }

    static void initiator() throws Exception {
        Strand strand = new Strand();
        // Module init must run before any other module call. Module start is deferred to
        // transaction 4, because transactions 1 to 3 stay inside this process.
        call(strand, "$moduleInit");
        TransactionResourceManager manager = TransactionResourceManager.getInstance();

        System.out.println("transaction 1: a resource that votes yes and a commit handler");
        // A null prevAttempt marks a first attempt, so the Info's retryNumber becomes 0 (see
        // setTransactionContext).
        BString txId = (BString) call(strand, "startTransaction", s("block-1"), null);
        // The resource is registered under the same transaction id and block id that
        // endTransaction later receives for block-1.
        manager.register(txId.getValue(), "block-1", new PrintingResource("db", true));
        // The handler is called with (strand, info) as a[0] and a[1], matching the arguments
        // notifyCommit passes to each commit handler.
        transaction.onCommit(strand, new FPValue(a -> {
            MapValue info = (MapValue) a[1];
            System.out.println("  commit handler: transaction " + info.get(s("xid")) + ", retry "
                    + info.get(s("retryNumber")));
            return null;
        }, null, null, false));
        // block-1 is the block that started the transaction, so endTransaction runs the
        // initiator's outcome path here and returns its result.
        System.out.println("outcome: " + call(strand, "endTransaction", txId, s("block-1")));
        // Drops block-1's resources from the manager and clears strand.currentTrxContext before
        // the next transaction starts.
        call(strand, "cleanupTransactionContext", s("block-1"));

        System.out.println("transaction 2: aborted by the program");
        txId = (BString) call(strand, "startTransaction", s("block-2"), null);
        manager.register(txId.getValue(), "block-2", new PrintingResource("db", true));
        // abortTransaction only marks the transaction. endTransaction then takes the
        // abortInitiatorTransaction branch if the transaction's state is the aborted status.
        call(strand, "abortTransaction", txId, s("block-2"));
        System.out.println("outcome: " + call(strand, "endTransaction", txId, s("block-2")));
        call(strand, "cleanupTransactionContext", s("block-2"));

        System.out.println("transaction 3: a nested participant from a second block");
        txId = (BString) call(strand, "startTransaction", s("block-3"), null);
        manager.register(txId.getValue(), "block-3", new PrintingResource("db", true));
        // txId is already in initiatedTransactions, so beginTransaction registers block-3b as a
        // local participant without any network call and returns its context map.
        MapValue context = (MapValue) call(strand, "beginTransaction", txId, s("block-3b"), s("local"),
                s("2pc"));
        System.out.println("  participant registered for block " + context.get(s("transactionBlockId")));
        // This second resource is registered under block-3b, separate from the initiator block's
        // "db" resource.
        manager.register(txId.getValue(), "block-3b", new PrintingResource("queue", true));
        // Only ending block-3, the initiator's block, ends the transaction; ending block-3b would
        // just return the default string.
        System.out.println("outcome: " + call(strand, "endTransaction", txId, s("block-3")));
        call(strand, "cleanupTransactionContext", s("block-3"));

        System.out.println("transaction 4: a participant in another process, over HTTP");
        Object started = call(strand, "$moduleStart");
        // A BError from module start is reported as a coordinator failure and ends the run before
        // any child process is launched.
        if (started instanceof BError) {
            System.out.println("cannot start the coordinator: " + ((BError) started).getMessage());
            return;
        }
        txId = (BString) call(strand, "startTransaction", s("block-4"), null);
        manager.register(txId.getValue(), "block-4", new PrintingResource("db", true));
        // The same java and classes (target/classes holds them all, whether run by exec:java or plain java)
        String classes = Path.of(TransactionHost.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .toString();
        Process participant = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classes, "-DcoordinatorHost=127.0.0.1", TransactionHost.class.getName(), "participant",
                txId.getValue(), strand.currentTrxContext.getURL()).inheritIO().start();
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(txId);
        // Polls the participant list every 100 ms, up to 300 times (about 30 s), so commit waits
        // for the child to register. If the child never registers, endTransaction still runs, with
        // zero participants.
        for (int i = 0; i < 300 && txn.participants.size() == 0; i++) {
            Thread.sleep(100);
        }
        System.out.println("  participants: " + txn.participants.size());
        System.out.println("outcome: " + call(strand, "endTransaction", txId, s("block-4")));
        call(strand, "cleanupTransactionContext", s("block-4"));
        // Waits up to 70 s for the child, which itself waits at most 60 s (600 polls of 100 ms)
        // for the transaction to end.
        participant.waitFor(70, TimeUnit.SECONDS);

        System.out.println("transaction 5: left open for the cleanup job");
        txId = (BString) call(strand, "startTransaction", s("block-5"), null);
        manager.register(txId.getValue(), "block-5", new PrintingResource("db", true));
        // The timeout is in seconds and defaults to 120. Only a timeout under 10 s is waited out,
        // sleeping timeout×1000+500 ms (5 s gives 5500 ms), so the transaction is older than the
        // timeout when Cleanup runs.
        long autoCommitTimeout = (Long) call(strand, "getTransactionAutoCommitTimeout");
        if (autoCommitTimeout < 10) {
            Thread.sleep(autoCommitTimeout * 1000 + 500);
        }
        // What the scheduled job does every 60 seconds
        objects.createObjectValue("Cleanup", strand, new Object[0]).call(strand, "execute");
        // Whether block-5's id is still in initiatedTransactions after execute tells which message
        // to print.
        System.out.println("cleanup job: transaction " + (initiatedTransactions.v.containsKey(txId)
                ? "still open (older than transactionAutoCommitTimeout=" + autoCommitTimeout + "s is committed)"
                : "auto-committed"));
        call(strand, "$gen$&0046&0060stop&0062");
    }

    /** Joins the transaction txId of the initiator at registerAtURL and stays up until it has ended (60 s at most). */
    static void participant(String txId, String registerAtURL) throws InterruptedException {
        Strand strand = new Strand();
        call(strand, "$moduleInit");
        // Starts the module in this process as well, before beginTransaction registers with the
        // initiator.
        call(strand, "$moduleStart");
        // The resource is there before registering, so that the initiator's prepare finds it
        TransactionResourceManager.getInstance().register(txId, "participant-block",
                new PrintingResource("participant db", true));
        // txId is not in this process's initiatedTransactions, so beginTransaction takes the
        // remote path and registers over HTTP at registerAtURL.
        Object context = call(strand, "beginTransaction", s(txId), s("participant-block"), s(registerAtURL), s("2pc"));
        if (context instanceof BError) {
            System.out.println("  participant: " + ((BError) context).getMessage() + ": "
                    + ((BError) context).getCause().getMessage());
        } else {
            System.out.println("  participant: registered");
            BString participatedTxnId = (BString) call(strand, "getParticipatedTransactionId", s(txId), s("participant-block"));
            // Polls the participated-transactions map every 100 ms, up to 600 times (60 s), and
            // stops as soon as the entry is gone.
            for (int i = 0; i < 600 && participatedTransactions.v.containsKey(participatedTxnId); i++) {
                Thread.sleep(100);
            }
        }
        call(strand, "$gen$&0046&0060stop&0062");
    }
}
