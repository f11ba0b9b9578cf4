/*
 * Tests local transactions end to end through transaction_block, internal and the lang transaction
 * functions. The cases are commit, abort, rollback, nested participants, no votes, mixed and
 * hazard outcomes, begin and end errors, and the strand's transactional state. Resource is
 * registered with the resource manager, records each prepare, commit and abort call in order, and
 * answers with preset votes. begin starts a transaction on a strand and registers a Resource under
 * its id and block id, and txId reads the id of the strand's current transaction. Each test's
 * calls therefore share state through the strand and the global initiatedTransactions and
 * participatedTransactions maps.
 */
package velritix.transaction;

import ballerina.lang_0046transaction._0.transaction;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.transactions.TransactionResource;
import io.ballerina.runtime.transactions.TransactionResourceManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import velritix.transaction._0.$_init;
import velritix.transaction._0.internal;
import velritix.transaction._0.transaction_block;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LocalTransactionTest {

    /** A resource that records what it is asked and answers as told. */
    static class Resource implements TransactionResource {
        /**
         * Holds the calls in the order received, for example prepare then commit after a
         * successful two-phase end.
         */
        final List<String> events = new ArrayList<>();
        /**
         * votesYes is the answer to prepare and commits is the answer to commit; abort always
         * reports success.
         */
        final boolean votesYes;
        final boolean commits;

        Resource(boolean votesYes, boolean commits) {
            this.votesYes = votesYes;
            this.commits = commits;
        }

        public boolean prepare() {
            events.add("prepare");
            return votesYes;
        }

        public boolean commit() {
            events.add("commit");
            return commits;
        }

        public boolean abort() {
            events.add("abort");
            return true;
        }
    }

    static BString s(String value) {
        return StringUtils.fromString(value);
    }

    /**
     * Starts a transaction with a null second argument, then registers a new Resource under the
     * returned id, using the same string as the block id. The Resource is returned so the test can
     * inspect its events.
     */
    static Resource begin(Strand strand, String blockId, boolean votesYes, boolean commits) {
        BString txId = internal.startTransaction(strand, s(blockId), null);
        Resource resource = new Resource(votesYes, commits);
        TransactionResourceManager.getInstance().register(txId.getValue(), blockId, resource);
        return resource;
    }

    /**
     * Reads the id of the strand's current transaction, so after several begin calls on one strand
     * it returns the latest one.
     */
    static BString txId(Strand strand) {
        return s(strand.currentTrxContext.getGlobalTransactionId());
    }

    @BeforeAll
    static void init() {
        // Module init runs once, before any test, to set up the module's globals.
        $_init.$moduleInit(new Strand());
    }

    @Test
    void commitPreparesAndCommitsResourcesAndRunsCommitHandlers() {
        Strand strand = new Strand();
        Resource resource = begin(strand, "commit", true, true);
        BString txId = txId(strand);
        List<Object> handled = new ArrayList<>();
        // The commit handler receives the transaction info map as its second argument, and that
        // map's xid must equal the transaction id. After commit, the transaction is gone from the
        // initiated map.
        transaction.onCommit(strand, new FPValue(a -> handled.add(a[1]), null, null, false));
        assertEquals("committed", transaction_block.endTransaction(strand, txId, s("commit")).toString());
        assertEquals(List.of("prepare", "commit"), resource.events);
        assertEquals(txId, ((MapValue) handled.get(0)).get(s("xid")));
        assertFalse(initiatedTransactions.v.containsKey(txId));
    }

    @Test
    void abortedTransactionEndsAborted() {
        Strand strand = new Strand();
        Resource resource = begin(strand, "abort", true, true);
        // abortTransaction returns null on success. The later endTransaction reports aborted, and
        // the resource sees only abort, never prepare.
        assertNull(transaction_block.abortTransaction(strand, txId(strand), s("abort")));
        assertEquals("aborted", transaction_block.endTransaction(strand, txId(strand), s("abort")).toString());
        assertEquals(List.of("abort"), resource.events);
    }

    @Test
    void rollbackRunsRollbackHandlersAndRollbackOnlyEndsWithItsError() {
        Strand strand = new Strand();
        Resource resource = begin(strand, "rollback", true, true);
        // An inner block on the same transaction registers a nested participant, so the
        // initiator's rollback must reach it as well.
        transaction_block.beginTransaction(strand, txId(strand), s("rollback-inner"), s("url"), s("2pc"));
        Resource inner = new Resource(true, true);
        TransactionResourceManager.getInstance().register(txId(strand).getValue(), "rollback-inner", inner);
        List<Object[]> handled = new ArrayList<>();
        transaction.onRollback(strand, new FPValue(a -> handled.add(a), null, null, false));
        BError cause = new ErrorValue(s("boom"));
        // The handler gets the cause as its third argument and the final boolean as its fourth.
        // Each of the two resources receives a single abort.
        internal.rollbackTransaction(strand, s("rollback"), cause, true);
        assertSame(cause, handled.get(0)[2]);
        assertEquals(true, handled.get(0)[3]);
        assertEquals(List.of("abort"), resource.events);
        // The initiator's rollback ends the transaction: its nested participant aborts too
        assertEquals(List.of("abort"), inner.events);
        assertFalse(initiatedTransactions.v.containsKey(txId(strand)));

        // After setRollbackOnly, endTransaction returns the exact cause error instead of an
        // outcome string. It also runs the rollback handler again, so two calls are recorded.
        transaction.setRollbackOnly(strand, cause);
        assertSame(cause, transaction_block.endTransaction(strand, txId(strand), s("rollback")));
        assertEquals(2, handled.size());
    }

    @Test
    void nestedLocalParticipantIsPreparedAndNotified() {
        Strand strand = new Strand();
        Resource outer = begin(strand, "outer", true, true);
        BString txId = txId(strand);
        // beginTransaction for an inner block returns that block's context map. A second call for
        // the same block adds no second participant.
        Object context = transaction_block.beginTransaction(strand, txId, s("inner"), s("url"), s("2pc"));
        assertEquals("inner", ((MapValue) context).get(s("transactionBlockId")).toString());
        transaction_block.beginTransaction(strand, txId, s("inner"), s("url"), s("2pc"));
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(txId);
        assertEquals(1, txn.participants.size());
        Resource inner = new Resource(true, true);
        TransactionResourceManager.getInstance().register(txId.getValue(), "inner", inner);
        assertTrue(participatedTransactions.v.containsKey(s(txId.getValue() + ":inner")));
        // Ending the outer block prepares and commits the inner resource as well as the outer one,
        // then removes the participant entry.
        assertEquals("committed", transaction_block.endTransaction(strand, txId, s("outer")).toString());
        assertEquals(List.of("prepare", "commit"), inner.events);
        assertEquals(List.of("prepare", "commit"), outer.events);
        assertFalse(participatedTransactions.v.containsKey(s(txId.getValue() + ":inner")));

        // The inner block failed: its participant answers prepare "aborted", and nothing commits
        Resource failedOuter = begin(strand, "outer", true, true);
        txId = txId(strand);
        // A separate strand holding the inner context reports failure for the inner block. The
        // outer end then aborts: the outer resource is prepared and then aborted, while the inner
        // resource only sees abort.
        Strand failed = new Strand();
        internal.setTransactionContext(failed, (MapValueImpl) transaction_block.beginTransaction(failed, txId,
                s("inner"), s("url"), s("2pc")), null);
        Resource failedInner = new Resource(true, true);
        TransactionResourceManager.getInstance().register(txId.getValue(), "inner", failedInner);
        transaction_block.notifyRemoteParticipantOnFailure(failed);
        assertEquals("aborted", transaction_block.endTransaction(strand, txId, s("outer")).toString());
        assertEquals(List.of("abort"), failedInner.events);
        assertEquals(List.of("prepare", "abort"), failedOuter.events);

        // An inner resource votes no: the inner block aborts all its resources and is forgotten
        begin(strand, "outer", true, true);
        txId = txId(strand);
        transaction_block.beginTransaction(strand, txId, s("inner"), s("url"), s("2pc"));
        Resource yes = new Resource(true, true);
        TransactionResourceManager.getInstance().register(txId.getValue(), "inner", yes);
        // The inner block now has two resources, and one votes no. The whole transaction aborts,
        // and the resource that voted yes is prepared and then aborted.
        TransactionResourceManager.getInstance().register(txId.getValue(), "inner", new Resource(false, true));
        assertEquals("aborted", transaction_block.endTransaction(strand, txId, s("outer")).toString());
        assertEquals(List.of("prepare", "abort"), yes.events);
        assertFalse(participatedTransactions.v.containsKey(s(txId.getValue() + ":inner")));
    }

    @Test
    void noVoteAbortsAndFailedCommitIsAHazard() {
        Strand strand = new Strand();
        // A no vote yields aborted, with the resource prepared and then aborted. A resource whose
        // commit fails turns the outcome into an error whose message is hazard.
        Resource no = begin(strand, "no", false, true);
        assertEquals("aborted", transaction_block.endTransaction(strand, txId(strand), s("no")).toString());
        assertEquals(List.of("prepare", "abort"), no.events);

        begin(strand, "hazard", true, false);
        Object outcome = transaction_block.endTransaction(strand, txId(strand), s("hazard"));
        assertEquals("hazard", ((BError) outcome).getErrorMessage().getValue());
    }

    @Test
    void participantThatAlreadyCommittedMakesTheAbortMixed() {
        Strand strand = new Strand();
        begin(strand, "mixed", true, true);
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(txId(strand));
        // Adding one participant that answers committed and one that answers aborted, next to the
        // local resource, makes the outcome mixed.
        txn.participants.put(s("committed-one"), participant("committed-one", "committed"));
        txn.participants.put(s("aborted-one"), participant("aborted-one", "aborted"));
        assertEquals("mixed", transaction_block.endTransaction(strand, txId(strand), s("mixed")).toString());
    }

    /** A participant of the Participant object type whose prepare answers the given result. */
    static BObject participant(String id, String prepareResult) {
        // An anonymous object of the Participant type. prepare returns a ParticipantPrepareTuple
        // holding the given result and this object, every other call returns aborted, every field
        // reads as id, and set ignores writes.
        return new io.ballerina.runtime.internal.values.AbstractObjectValue(
                velritix.transaction._0.types.object_types.Participant.get()) {
            public Object call(Strand strand, String name, Object... args) {
                if (name.equals("prepare")) {
                    return new io.ballerina.runtime.internal.values.ArrayValueImpl(
                            velritix.transaction.constants.tuple_types.ParticipantPrepareTuple.get(),
                            new io.ballerina.runtime.internal.values.ListInitialValueEntry[]{
                                    new io.ballerina.runtime.internal.values.ListInitialValueEntry.ExpressionEntry(
                                            s(prepareResult)),
                                    new io.ballerina.runtime.internal.values.ListInitialValueEntry.ExpressionEntry(this)});
                }
                return s("aborted");
            }

            public Object get(BString field) {
                return s(id);
            }

            public void set(BString field, Object value) {
            }
        };
    }

    @Test
    void beginAndEndErrors() {
        Strand strand = new Strand();
        // An unknown coordination type such as bogus comes back as a returned error that names it.
        Object invalid = transaction_block.beginTransaction(strand, null, s("b"), s(""), s("bogus"));
        assertEquals("Invalid-Coordination-Type:bogus", ((BError) invalid).getErrorMessage().getValue());
        // Registering with an unknown transaction id returns an error, while endTransaction for an
        // unknown id throws one.
        Object unknown = velritix.transaction._0.commons.registerLocalParticipantWithInitiator(strand, s("nope"),
                s("b"), s("url"));
        assertEquals("Transaction-Unknown. Invalid TID:nope", ((BError) unknown).getErrorMessage().getValue());
        assertThrows(BError.class, () -> transaction_block.endTransaction(strand, s("nope"), s("b")));

        begin(strand, "incompatible", true, true);
        (($TwoPhaseCommitTransaction) initiatedTransactions.v.get(txId(strand))).coordinationType = s("other");
        Object incompatible = transaction_block.beginTransaction(strand, txId(strand), s("b2"), s("url"), s("2pc"));
        assertTrue(((BError) incompatible).getErrorMessage().getValue().startsWith("Incompatible-Protocol"));
    }

    @Test
    void transactionalStateOfTheStrand() {
        Strand strand = new Strand();
        // A fresh strand is not transactional, and checkIfTransactional throws. After begin, the
        // same check returns normally.
        assertFalse(internal.isTransactional(strand));
        assertThrows(BError.class, () -> internal.checkIfTransactional(strand));
        begin(strand, "state", true, true);
        internal.checkIfTransactional(strand);
        MapValue info = transaction.info(strand);
        // startTime must be within 60 000 milliseconds of the wall clock, and its string form must
        // contain the letter T.
        BObject startTime = (BObject) info.get(s("startTime"));
        long millis = (Long) startTime.call(strand, "toMillisecondsInt");
        assertTrue(Math.abs(System.currentTimeMillis() - millis) < 60_000);
        assertTrue(startTime.call(strand, "toString").toString().contains("T"));

        Strand retry = new Strand();
        // Setting a new empty context on the retry strand, together with the first strand's info,
        // gives a retryNumber of 1.
        internal.setTransactionContext(retry, (velritix.transaction._0.values.$TransactionContext)
                velritix.transaction._0.typedescs.$TransactionContext.v.instantiate(
                        new io.ballerina.runtime.api.values.BMapInitialValueEntry[0]), info);
        assertEquals(1L, transaction.info(retry).get(s("retryNumber")));

        // getAndClearFailure reports a marked failure once and then returns false, because reading
        // the mark clears it.
        strand.currentTrxContext.markFailure();
        assertTrue(internal.getAndClearFailure(strand));
        assertFalse(internal.getAndClearFailure(strand));
        // Marking the context non-transactional makes isTransactional false, and
        // cleanupTransactionContext for the block removes the context from the strand.
        internal.setContextAsNonTransactional(strand);
        assertFalse(internal.isTransactional(strand));
        internal.cleanupTransactionContext(strand, s("state"));
        assertNull(strand.currentTrxContext);
    }
}
