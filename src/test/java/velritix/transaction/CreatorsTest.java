/*
 * Exercises the module's name-based creators. function_calls runs a module function by name with
 * an argument array, objects builds an object of a named type, and records builds a named record.
 * One test runs a whole local transaction through function calls only, one builds each listed
 * object type and checks its type name, and one checks the errors raised for unknown names.
 */
package velritix.transaction;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.transactions.TransactionResourceManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import velritix.transaction._0.creators.function_calls;
import velritix.transaction._0.creators.objects;
import velritix.transaction._0.creators.records;
import velritix.transaction.constants.array_types.LocalProtocolArrayType;
import velritix.transaction.constants.array_types.RemoteProtocolArrayType;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static velritix.transaction.LocalTransactionTest.s;

class CreatorsTest {

    @BeforeAll
    static void init() {
        // Module init also goes through function_calls, so the module's globals are set up before
        // any test runs.
        function_calls.call(new Strand(), "$moduleInit", new Object[0]);
    }

    @Test
    void transactionThroughFunctionCallsOnly() {
        Strand strand = new Strand();
        // The second argument is passed as null. The returned id is then used to register a
        // resource under block id fc, the same way begin does in LocalTransactionTest.
        BString txId = (BString) function_calls.call(strand, "startTransaction", new Object[]{s("fc"), null});
        LocalTransactionTest.Resource resource = new LocalTransactionTest.Resource(true, true);
        TransactionResourceManager.getInstance().register(txId.getValue(), "fc", resource);
        assertEquals(true, function_calls.call(strand, "isTransactional", new Object[0]));
        // Ending through the same entry point commits the transaction: the resource is prepared
        // and then committed, and hasInitiatedTransaction no longer reports the id.
        Object outcome = function_calls.call(strand, "endTransaction", new Object[]{txId, s("fc")});
        assertEquals("committed", outcome.toString());
        assertEquals(List.of("prepare", "commit"), resource.events);
        assertEquals(false, function_calls.call(strand, "hasInitiatedTransaction", new Object[]{txId}));
    }

    @Test
    void everyObjectOfTheModuleIsCreatedByName() {
        Strand strand = new Strand();
        // The transaction object built here is reused as an argument to LocalParticipant. Its
        // coordinationType comes out as 2pc even though only an id and a block id were given.
        BObject txn = objects.createObjectValue("TwoPhaseCommitTransaction", strand, new Object[]{s("t"), s("b")});
        MapValue config = records.createRecordValue("Participant2pcClientConfig");
        config.put(s("participantURL"), s("http://127.0.0.1:1/p"));
        // Each entry maps an object type name to its constructor arguments. The protocol lists are
        // empty arrays of the matching protocol array type, and the 2PC client endpoint gets the
        // config record built above.
        Map<String, Object[]> arguments = Map.of(
                "LocalParticipant", new Object[]{s("p"), txn, new ArrayValueImpl(
                        LocalProtocolArrayType.arrayType, new ListInitialValueEntry[0])},
                "RemoteParticipant", new Object[]{s("p"), s("t"), new ArrayValueImpl(
                        RemoteProtocolArrayType.arrayType, new ListInitialValueEntry[0])},
                "InitiatorClientEP", new Object[]{s("http://127.0.0.1:1/r"), new DecimalValue("1"), 0L,
                        new DecimalValue("0")},
                "Participant2pcClientEP", new Object[]{config},
                "TimestampImpl", new Object[0], "Cleanup", new Object[0],
                "$anonType$_0", new Object[0], "$anonType$_1", new Object[0]);
        assertEquals("2pc", txn.get(s("coordinationType")).toString());
        // Each created object reports the requested name as its type name; for example, Cleanup
        // yields a type named Cleanup.
        arguments.forEach((name, args) ->
                assertEquals(name, objects.createObjectValue(name, strand, args).getType().getName()));
    }

    @Test
    void unknownNamesAreErrors() {
        Strand strand = new Strand();
        // Unknown names throw a BError rather than returning one. The messages are No such
        // function or No such object, followed by the name.
        BError function = assertThrows(BError.class, () -> function_calls.call(strand, "nope", new Object[0]));
        assertEquals("No such function: nope", function.getErrorMessage().getValue());
        BError object = assertThrows(BError.class, () -> objects.createObjectValue("Nope", strand, new Object[0]));
        assertEquals("No such object: Nope", object.getErrorMessage().getValue());
    }
}
