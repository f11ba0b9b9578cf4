/*
 * Handles participant registration for transactions this node initiated. The register resource
 * reads participantId, transactionId and participantProtocols from the request and finds the
 * transaction in initiatedTransactions. It sends a bad-request response when the transaction is
 * unknown or its coordination type doesn't match the offered protocols. Otherwise it records the
 * participant once and replies 200 with a RegistrationResponse that gives a coordinator URL for
 * each protocol. call() maps the runtime's method names onto these Java methods; the object has no
 * fields, so get always throws and set throws after checkFieldUpdate.
 */
package velritix.transaction._0.values;

import velritix.transaction._0.commons;
import velritix.transaction._0.data;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.types.object_types.RemoteParticipant;
import velritix.transaction.constants.array_types.RemoteProtocolArrayType;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;

// The initiator service, attached at /balcoordinator/initiator
public class $$anonType$_0 extends AbstractObjectValue implements BObject {

    /**
     * Used both to read the request's transaction id and to echo it back in the response.
     */
    private static final BString TRANSACTION_ID = StringUtils.fromString("transactionId");

    public $$anonType$_0(Type $type) {
        super($type);
    }

    public Object $init$(Strand $strand) {
        return null;
    }

    // resource function post [string transactionBlockId]/register(http:Caller conn, RegistrationRequest regReq)
    public Object $post$register(Strand $strand, BString transactionBlockId, BObject conn, MapValue regReq) {
        BString participantId = (BString) regReq.get(StringUtils.fromString("participantId"));
        BString txnId = (BString) regReq.get(TRANSACTION_ID);
        ArrayValue participantProtocols = (ArrayValue) regReq.get(StringUtils.fromString("participantProtocols"));
        // A null result means no transaction with this id is in initiatedTransactions, so the
        // caller gets a bad request instead of a registration.
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(txnId);
        if (txn == null) {
            commons.respondToBadRequest($strand, conn, StringUtils.fromString("Transaction-Unknown. Invalid TID:"
                    + txnId.getValue()));
            return null;
        }
        // The raw protocol array goes through data.toProtocolArray before it is checked against
        // the transaction's coordination type.
        if (!commons.protocolCompatible($strand, txn.coordinationType, data.toProtocolArray($strand,
                participantProtocols))) {
            commons.respondToBadRequest($strand, conn, StringUtils.fromString("Invalid-Protocol in remote participant. "
                    + "TID:" + txnId.getValue() + ",participant ID:" + participantId.getValue()));
            return null;
        }
        // Locking the participants map makes the check and the put one step for concurrent
        // registrations. Two requests with the same participantId therefore create a single
        // RemoteParticipant. A repeated registration keeps the existing entry and still gets the
        // 200 response below.
        synchronized (txn.participants) {
            if (!commons.isRegisteredParticipant($strand, participantId, (MapValueImpl) txn.participants)) {
                $RemoteParticipant remoteParticipant = new $RemoteParticipant(RemoteParticipant.get());
                remoteParticipant.$init$($strand, participantId, txn.transactionId, participantProtocols);
                txn.participants.put(participantId, remoteParticipant);
            }
        }
        // Starts as an empty array of the RemoteProtocol array type and grows by one record per
        // offered protocol.
        ArrayValue coordinatorProtocols = new ArrayValueImpl(RemoteProtocolArrayType.arrayType,
                new ListInitialValueEntry[0]);
        // Keeps the request's order: two offered protocols give two entries, each pairing the
        // protocol name with the URL that getCoordinatorProtocolAt builds from that name and the
        // transactionBlockId path segment.
        for (long i = 0; i < participantProtocols.size(); i++) {
            BString name = commons.protoName($strand, participantProtocols.get(i));
            coordinatorProtocols.append(velritix.transaction._0.typedescs.$RemoteProtocol.v.instantiate(
                    new BMapInitialValueEntry[]{
                            new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("name"), name),
                            new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("url"),
                                    commons.getCoordinatorProtocolAt($strand, name, transactionBlockId))}));
        }
        MapValue regRes = (MapValue) velritix.transaction._0.typedescs.$RegistrationResponse.v.instantiate(
                new BMapInitialValueEntry[]{new MappingInitialValueEntry.KeyValueEntry(TRANSACTION_ID, txnId),
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("coordinatorProtocols"),
                                coordinatorProtocols)});
        // The reply is already written to conn, so the resource itself returns nil.
        commons.respond($strand, conn, 200L, regRes);
        return null;
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        switch ($funcName) {
            case "$init$":
                return $init$($strand);
            // The runtime's name for the register resource; the arguments arrive as path segment,
            // caller, then request record.
            case "$post$^$register":
                return $post$register($strand, (BString) args[0], (BObject) args[1], (MapValue) args[2]);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        // The service declares no fields, so every field read fails.
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }

    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        // checkFieldUpdate runs before the error is thrown, so any error it raises comes first.
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }
}
