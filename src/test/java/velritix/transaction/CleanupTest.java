/*
 * Checks the cleanup pass in commons. With the auto-commit timeout at zero, cleanupTransactions is
 * expected to commit each open transaction in three cases: one initiated here, a participant whose
 * initiator is no longer tracked, and a nested participant of a local initiator. An aborted
 * transaction must be kept until the cleanup timeout has passed. Transactions are started on
 * separate strands with recording resources from LocalTransactionTest. Each cleanup call is then
 * checked against the resources' events and the two global transaction maps.
 */
package velritix.transaction;

import ballerina.lang_0046transaction._0.transaction;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import velritix.transaction._0.$_init;
import velritix.transaction._0.commons;
import velritix.transaction._0.transaction_block;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velritix.transaction.LocalTransactionTest.begin;
import static velritix.transaction.LocalTransactionTest.s;
import static velritix.transaction.LocalTransactionTest.txId;

class CleanupTest {

    /**
     * The properties are set before module init, so the module starts with an auto-commit timeout
     * of 0 and a cleanup timeout of 3600. That keeps the aborted transaction from being dropped on
     * the first pass.
     */
    @BeforeAll
    static void shortAutoCommitTimeout() {
        System.setProperty("transactionAutoCommitTimeout", "0");
        System.setProperty("transactionCleanupTimeout", "3600");
        $_init.$moduleInit(new Strand());
    }

    /**
     * Clearing the properties keeps these timeout values from affecting later test classes in the
     * same JVM.
     */
    @AfterAll
    static void defaultTimeouts() {
        System.clearProperty("transactionAutoCommitTimeout");
        System.clearProperty("transactionCleanupTimeout");
    }

    @Test
    void staleTransactionsAreCommittedAndAbortedOnesDroppedAfterTheCleanupTimeout() {
        Strand strand = new Strand();
        LocalTransactionTest.Resource open = begin(strand, "open", true, true);
        BString openId = txId(strand);
        List<Object> handled = new ArrayList<>();
        // The handler is registered while open is the strand's current transaction. It records the
        // xid from its second argument, which shows the handler ran when cleanup committed open.
        transaction.onCommit(strand, new FPValue(a -> handled.add(((MapValue) a[1]).get(s("xid"))), null, null, false));
        // Starting a second transaction on the same strand makes it the current one, so txId now
        // returns the aborted transaction's id.
        LocalTransactionTest.Resource aborted = begin(strand, "aborted", true, true);
        BString abortedId = txId(strand);
        transaction_block.abortTransaction(strand, abortedId, s("aborted"));

        Strand participant = new Strand();
        begin(participant, "outer", true, true);
        BString outerId = txId(participant);
        transaction_block.beginTransaction(participant, outerId, s("inner"), s("url"), s("2pc"));
        LocalTransactionTest.Resource inner = new LocalTransactionTest.Resource(true, true);
        io.ballerina.runtime.transactions.TransactionResourceManager.getInstance()
                .register(outerId.getValue(), "inner", inner);
        // Removing outer from initiatedTransactions leaves inner as a participant with no local
        // initiator, and cleanup is expected to commit it anyway.
        initiatedTransactions.v.remove(outerId);

        Strand nested = new Strand();
        LocalTransactionTest.Resource nestedOuter = begin(nested, "nested-outer", true, true);
        BString nestedId = txId(nested);
        transaction_block.beginTransaction(nested, nestedId, s("nested-inner"), s("url"), s("2pc"));
        LocalTransactionTest.Resource nestedInner = new LocalTransactionTest.Resource(true, true);
        io.ballerina.runtime.transactions.TransactionResourceManager.getInstance()
                .register(nestedId.getValue(), "nested-inner", nestedInner);

        // In one pass, open, inner and the nested pair each get prepare then commit. The aborted
        // transaction gets no resource calls and stays registered, because the cleanup timeout has
        // not elapsed.
        commons.cleanupTransactions(strand);
        assertEquals(List.of("prepare", "commit"), open.events);
        assertFalse(initiatedTransactions.v.containsKey(openId));
        assertEquals(List.of(openId), handled);
        assertEquals(List.of("prepare", "commit"), inner.events);
        // Participant entries are keyed by the transaction id and the block id joined with a
        // colon.
        assertFalse(participatedTransactions.v.containsKey(s(outerId.getValue() + ":inner")));
        // A nested participant of a transaction initiated here commits with its initiator's 2PC
        assertEquals(List.of("prepare", "commit"), nestedInner.events);
        assertEquals(List.of("prepare", "commit"), nestedOuter.events);
        assertEquals(List.of(), aborted.events);
        assertTrue(initiatedTransactions.v.containsKey(abortedId));

        // The second pass sees a cleanup timeout of 0, so the aborted transaction is dropped,
        // again without any call on its resource.
        System.setProperty("transactionCleanupTimeout", "0");
        commons.cleanupTransactions(strand);
        assertFalse(initiatedTransactions.v.containsKey(abortedId));
        assertEquals(List.of(), aborted.events);
    }
}
