/*
 * Drives the two-phase commit steps of a participant that is reached over the network. $init$ sets
 * the participant's id, the transaction id and a list of protocol records, each a map with a name
 * and a url. prepare and notify pick protocol records by name and pass each url to prepareMe or
 * notifyMe. Those two methods get a 2PC client from commons, call the participant's prepare or
 * notify with transactionId, and check the type of the reply. call, get and set give access to
 * these methods and fields by name.
 */
package velritix.transaction._0.values;

import velritix.transaction._0.commons;
import velritix.transaction._0.types.union_types.NotifyResult;
import velritix.transaction._0.types.union_types.PrepareResult;
import velritix.transaction.constants.tuple_types.RemoteParticipantPrepareTuple;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;

public class $RemoteParticipant extends AbstractObjectValue implements BObject {

    /**
     * These are the keys read from each protocol record: name selects the record, and url is the
     * address given to the 2PC client.
     */
    private static final BString NAME = StringUtils.fromString("name");
    private static final BString URL = StringUtils.fromString("url");

    /**
     * These fields stay unset until $init$ runs. prepare and notify read participantProtocols, and
     * prepareMe and notifyMe send transactionId, so $init$ has to run before any of them.
     */
    public BString participantId;
    public BString transactionId;
    public ArrayValue participantProtocols;

    public $RemoteParticipant(Type $type) {
        super($type);
    }

    public Object $init$(Strand $strand, BString participantId, BString transactionId, ArrayValue participantProtocols) {
        this.participantId = participantId;
        this.transactionId = transactionId;
        this.participantProtocols = participantProtocols;
        return null;
    }

    /**
     * Prepares through the first protocol record whose name equals protocol and returns the tuple
     * [outcome, this], so the caller can tell which participant answered. If no record matches, no
     * remote call is made and the outcome is null: asking for 2pc when every record is named other
     * gives [null, this].
     */
    public ArrayValue prepare(Strand $strand, BString protocol) {
        Object result = null;
        for (long i = 0; i < participantProtocols.size(); i++) {
            MapValue remoteProtocol = (MapValue) participantProtocols.get(i);
            if (protocol.equals(remoteProtocol.get(NAME))) {
                // There is one protocol of a kind
                result = prepareMe($strand, (BString) remoteProtocol.get(URL));
                break;
            }
        }
        return new ArrayValueImpl(RemoteParticipantPrepareTuple.get(), new ListInitialValueEntry[]{
                new ListInitialValueEntry.ExpressionEntry(result), new ListInitialValueEntry.ExpressionEntry(this)});
    }

    /**
     * Notifies each protocol record whose name equals protocolName, or every record when
     * protocolName is null, and returns one combined result. The first result is kept unless a
     * later one is an error, which replaces it, so any error outranks a success. For example,
     * results committed, error E, committed give E, and two errors give the later one. If no
     * record matches, the result is null.
     */
    public Object notify(Strand $strand, BString action, BString protocolName) {
        Object notifyResult = null;
        for (long i = 0; i < participantProtocols.size(); i++) {
            MapValue remoteProtocol = (MapValue) participantProtocols.get(i);
            if (protocolName == null || protocolName.equals(remoteProtocol.get(NAME))) {
                Object result = notifyMe($strand, (BString) remoteProtocol.get(URL), action);
                if (notifyResult == null || result instanceof BError) {
                    notifyResult = result;
                }
            }
        }
        return notifyResult;
    }

    /**
     * Sends prepare for transactionId to the participant at protocolUrl. Errors and replies of the
     * PrepareResult type are returned unchanged. Any other reply becomes a prepare error whose
     * message names participantId and quotes the reply.
     */
    public Object prepareMe(Strand $strand, BString protocolUrl) {
        BObject participantEP = commons.getParticipant2pcClient($strand, protocolUrl);
        // An error (the transaction unknown there, or a failed call) means the participant cannot commit
        Object result = participantEP.call($strand, "prepare", transactionId);
        if (result instanceof BError || TypeChecker.checkIsType(result, PrepareResult.get())) {
            return result;
        }
        return commons.prepareError($strand, StringUtils.fromString("Remote participant: " + participantId.getValue()
                + " replied with an invalid prepare outcome: " + result), null);
    }

    /**
     * Works like prepareMe but for the notify call: it sends action along with transactionId and
     * accepts replies of the NotifyResult type.
     */
    public Object notifyMe(Strand $strand, BString protocolUrl, BString action) {
        BObject participantEP = commons.getParticipant2pcClient($strand, protocolUrl);
        Object result = participantEP.call($strand, "notify", transactionId, action);
        if (result instanceof BError || TypeChecker.checkIsType(result, NotifyResult.get())) {
            return result;
        }
        return commons.prepareError($strand, StringUtils.fromString("Remote participant: " + participantId.getValue()
                + " replied with an invalid notify outcome: " + result), null);
    }

    /**
     * Dispatches by method name and casts each positional argument to the type the target method
     * takes. An argument of the wrong type throws ClassCastException, and an unknown name throws
     * an error value.
     */
    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        switch ($funcName) {
            case "$init$":
                return $init$($strand, (BString) args[0], (BString) args[1], (ArrayValue) args[2]);
            case "prepare":
                return prepare($strand, (BString) args[0]);
            case "notify":
                return notify($strand, (BString) args[0], (BString) args[1]);
            case "prepareMe":
                return prepareMe($strand, (BString) args[0]);
            case "notifyMe":
                return notifyMe($strand, (BString) args[0], (BString) args[1]);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    /**
     * Reads the three fields by name; any other name throws an error value.
     */
    @Override
    public Object get(BString fieldName) {
        String $fieldName = fieldName.getValue();
        switch ($fieldName) {
            case "participantId":
                return participantId;
            case "transactionId":
                return transactionId;
            case "participantProtocols":
                return participantProtocols;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
        }
    }

    /**
     * No field can be written through set. After checkFieldUpdate has checked the name and value,
     * every call throws the No such field error.
     */
    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }
}
