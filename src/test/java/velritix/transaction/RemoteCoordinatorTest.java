/*
 * Runs both the initiator side and the participant side of the transaction coordinator in one JVM.
 * The module is initialised and started once, and its listener is reached over loopback HTTP. Each
 * test uses a fresh Strand to start a transaction, register a participant block with the
 * initiator, and end the transaction with endTransaction. The module globals initiatedTransactions
 * and participatedTransactions are shared by every test, so each test uses its own block ids. Test
 * resources record every 2PC phase in a shared log so that the order of the phases can be
 * asserted.
 */
package velritix.transaction;

import io.ballerina.runtime.api.utils.JsonUtils;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.transactions.TransactionResource;
import io.ballerina.runtime.transactions.TransactionResourceManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import velritix.transaction._0.$_init;
import velritix.transaction._0.commons;
import velritix.transaction._0.identifiers.global_vars.coordinatorHost;
import velritix.transaction._0.identifiers.global_vars.coordinatorPort;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.internal;
import velritix.transaction._0.transaction_block;
import velritix.transaction._0.values.$RemoteParticipant;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;
import velritix.transaction.constants.array_types.RemoteProtocolArrayType;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Both sides of the coordinator protocols in one JVM, over loopback HTTP. */
class RemoteCoordinatorTest {

    /**
     * The module-level strand is used for init, start and stop, and for the client call in
     * errorAnswers that belongs to no transaction.
     */
    private static final Strand MODULE = new Strand();
    /**
     * The client bypasses any system proxy so that loopback requests go straight to the
     * coordinator listener.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().proxy(HttpClient.Builder.NO_PROXY).build();

    /**
     * A test resource appends "<name> <phase>" to the shared log on each call. prepare returns
     * votesYes, while commit and abort always succeed, so the vote alone decides whether the
     * transaction commits or aborts.
     */
    record Resource(List<String> log, String name, boolean votesYes) implements TransactionResource {
        public boolean prepare() {
            log.add(name + " prepare");
            return votesYes;
        }

        public boolean commit() {
            log.add(name + " commit");
            return true;
        }

        public boolean abort() {
            log.add(name + " abort");
            return true;
        }
    }

    private static BString s(String value) {
        return StringUtils.fromString(value);
    }

    @BeforeAll
    static void startModule() {
        // $moduleStart must return null; any other value fails setup before any test runs.
        $_init.$moduleInit(MODULE);
        assertNull($_init.$moduleStart(MODULE));
    }

    @AfterAll
    static void stopModule() {
        $_init.$gen$_0046_0060stop_0062(MODULE);
    }

    /** Starts a transaction here and registers the participant block with this JVM's initiator service over HTTP. */
    private static BString beginWithRemoteParticipant(Strand strand, String blockId, String participantBlockId) {
        // The registration below reads the initiator URL from strand.currentTrxContext, so the
        // transaction has to be started on this same strand first.
        BString txId = internal.startTransaction(strand, s(blockId), null);
        // Builds the participant's "durable" protocol record; its url is derived from the
        // participant block id by getParticipantProtocolAt.
        MapValue protocol = (MapValue) velritix.transaction._0.typedescs.$RemoteProtocol.v.instantiate(
                new BMapInitialValueEntry[]{new MappingInitialValueEntry.KeyValueEntry(s("name"), s("durable")),
                        new MappingInitialValueEntry.KeyValueEntry(s("url"),
                                commons.getParticipantProtocolAt(strand, s("durable"), s(participantBlockId)))});
        // The protocols list wraps the single record in a RemoteProtocol array, which is the
        // element type the registration expects.
        Object context = commons.registerParticipantWithRemoteInitiator(strand, txId, s(participantBlockId),
                s(strand.currentTrxContext.getURL()), new ArrayValueImpl(RemoteProtocolArrayType.arrayType,
                        new ListInitialValueEntry[]{new ListInitialValueEntry.ExpressionEntry(protocol)}));
        // A successful registration yields a context mapping. Anything else, such as an error,
        // fails the test and is printed as the message.
        assertInstanceOf(MapValue.class, context, String.valueOf(context));
        return txId;
    }

    /**
     * Posts raw JSON to the listener at coordinatorHost:coordinatorPort with path appended. This
     * lets the tests check status codes without going through the module's clients.
     */
    private static HttpResponse<String> post(String path, String json) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create("http://" + coordinatorHost.v + ":" + coordinatorPort.v
                        + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * String.valueOf turns a missing field into "null", so a wrong key shows up as a mismatch
     * rather than an exception.
     */
    private static Object field(String json, String name) {
        return String.valueOf(((MapValue<?, ?>) JsonUtils.parse(json)).get(s(name)));
    }

    @Test
    void registrationAddsARemoteParticipant() {
        // Registration must leave a $RemoteParticipant in the initiator's transaction under the
        // participant id. It must also leave a participated transaction whose first coordinator
        // protocol points back to the initiator block "init-1".
        Strand strand = new Strand();
        BString txId = beginWithRemoteParticipant(strand, "init-1", "part-1");
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(txId);
        assertInstanceOf($RemoteParticipant.class, txn.participants.get(commons.getParticipantId(strand, s("part-1"))));
        $TwoPhaseCommitTransaction participated = ($TwoPhaseCommitTransaction) participatedTransactions.v.get(
                commons.getParticipatedTransactionId(strand, txId, s("part-1")));
        assertTrue(String.valueOf(((MapValue<?, ?>) participated.coordinatorProtocols.get(0)).get(s("url")))
                .endsWith("/balcoordinator/initiator/init-1/durable"));
        // With no resources registered, ending the transaction still reports "committed".
        assertEquals("committed", transaction_block.endTransaction(strand, txId, s("init-1")).toString());
    }

    @Test
    void remoteTwoPhaseCommitCommits() {
        Strand strand = new Strand();
        List<String> log = new CopyOnWriteArrayList<>();
        BString txId = beginWithRemoteParticipant(strand, "init-2", "part-2");
        // Both resources are registered under the same transaction id, one for each block, so the
        // initiator and participant sides each have something to prepare and commit.
        TransactionResourceManager.getInstance().register(txId.getValue(), "init-2", new Resource(log, "initiator", true));
        TransactionResourceManager.getInstance().register(txId.getValue(), "part-2", new Resource(log, "participant", true));
        assertEquals("committed", transaction_block.endTransaction(strand, txId, s("init-2")).toString());
        // Both sides prepare, initiator first, before anything commits. The participant then
        // commits before the initiator.
        assertEquals(List.of("initiator prepare", "participant prepare", "participant commit", "initiator commit"), log);
        // Once the commit completes, the participant's record of the transaction is dropped from
        // participatedTransactions.
        assertFalse(participatedTransactions.v.containsKey(commons.getParticipatedTransactionId(strand, txId,
                s("part-2"))));
    }

    @Test
    void remoteTwoPhaseCommitAbortsWhenTheParticipantVotesNo() {
        Strand strand = new Strand();
        List<String> log = new CopyOnWriteArrayList<>();
        BString txId = beginWithRemoteParticipant(strand, "init-3", "part-3");
        TransactionResourceManager.getInstance().register(txId.getValue(), "init-3", new Resource(log, "initiator", true));
        TransactionResourceManager.getInstance().register(txId.getValue(), "part-3", new Resource(log, "participant", false));
        // A single "no" vote from the participant turns the outcome into "aborted".
        assertEquals("aborted", transaction_block.endTransaction(strand, txId, s("init-3")).toString());
        // Both sides were still asked to prepare. Abort then reaches the participant before the
        // initiator, mirroring the commit order.
        assertEquals(List.of("initiator prepare", "participant prepare", "participant abort", "initiator abort"), log);
    }

    @Test
    void errorAnswers() throws Exception {
        // Registering for an unknown transaction id gives 400, with the reason in errorMessage.
        HttpResponse<String> register = post("/balcoordinator/initiator/b/register", "{\"transactionId\":\"no-such\","
                + "\"participantId\":\"p\",\"participantProtocols\":[{\"name\":\"durable\",\"url\":\"http://127.0.0.1:9/x\"}]}");
        assertEquals(400, register.statusCode());
        assertEquals("Transaction-Unknown. Invalid TID:no-such", field(register.body(), "errorMessage"));

        // Preparing an unknown transaction gives 404, with the reason under the key "message".
        HttpResponse<String> prepare = post("/balcoordinator/participant/2pc/b/prepare", "{\"transactionId\":\"no-such\"}");
        assertEquals(404, prepare.statusCode());
        assertEquals("Transaction-Unknown", field(prepare.body(), "message"));
        // The same prepare sent through the module's 2pc client comes back as a BError carrying
        // the same message.
        Object viaClient = commons.getParticipant2pcClient(MODULE, commons.getParticipantProtocolAt(MODULE,
                s("durable"), s("b"))).call(MODULE, "prepare", s("no-such"));
        assertEquals("Transaction-Unknown", ((BError) viaClient).getMessage());

        Strand strand = new Strand();
        BString txId = beginWithRemoteParticipant(strand, "init-4", "part-4");
        // Asking a participant to commit before it has been prepared gives 400 "not-prepared".
        HttpResponse<String> commit = post("/balcoordinator/participant/2pc/part-4/notify",
                "{\"transactionId\":\"" + txId.getValue() + "\",\"message\":\"commit\"}");
        assertEquals(400, commit.statusCode());
        assertEquals("not-prepared", field(commit.body(), "message"));
        // The rejected notify does not spoil the transaction: the initiator can still end it as
        // "committed".
        assertEquals("committed", transaction_block.endTransaction(strand, txId, s("init-4")).toString());
    }
}
