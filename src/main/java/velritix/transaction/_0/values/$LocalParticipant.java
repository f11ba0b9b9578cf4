/*
 * Runtime object for a participant in a locally coordinated two-phase commit, holding its id, the
 * transaction it joined and the protocols it supports. Both prepare and notify first check that
 * the requested protocol is in that list. They then look the transaction up in the shared
 * participatedTransactions map, using the id that commons.getParticipatedTransactionId derives
 * from the transaction id and block id. prepare hands the found transaction to
 * commons.prepareParticipatedTransaction. notify commits or aborts the resource managers, removes
 * the transaction from the map, and reports a status string or an error value. call routes method
 * names to these methods.
 */
package velritix.transaction._0.values;

import velritix.transaction._0.commons;
import velritix.transaction._0.internal;
import velritix.transaction.constants.strings.AbortDecisionString;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.CommitDecisionString;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction.constants.strings.FailedEotStr;
import velritix.transaction.constants.strings.NotPreparedStr;
import velritix.transaction.constants.strings.PrepareResultPreparedString;
import velritix.transaction.constants.strings.TransactionUnknownStatus;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;

public class $LocalParticipant extends AbstractObjectValue implements BObject {

    /**
     * The key read from each protocol map when comparing it with a requested protocol name.
     */
    private static final BString NAME = StringUtils.fromString("name");

    public BString participantId;
    public $TwoPhaseCommitTransaction participatedTxn;
    public ArrayValue participantProtocols;

    public $LocalParticipant(Type $type) {
        super($type);
    }

    /**
     * Stores the arguments as given; prepare and notify later dereference participatedTxn and
     * participantProtocols without null checks.
     */
    public Object $init$(Strand $strand, BString participantId, $TwoPhaseCommitTransaction participatedTxn,
                         ArrayValue participantProtocols) {
        this.participantId = participantId;
        this.participatedTxn = participatedTxn;
        this.participantProtocols = participantProtocols;
        return null;
    }

    /**
     * Returns a two-element tuple: the prepare result (null when the protocol is not listed)
     * followed by this participant.
     */
    public ArrayValue prepare(Strand $strand, BString protocol) {
        Object result = null;
        if (hasProtocol(protocol)) {
            result = prepareMe($strand, participatedTxn.transactionId, participatedTxn.transactionBlockId);
        }
        return new ArrayValueImpl(velritix.transaction.constants.tuple_types.LocalParticipantPrepareTuple.get(),
                new ListInitialValueEntry[]{new ListInitialValueEntry.ExpressionEntry(result),
                        new ListInitialValueEntry.ExpressionEntry(this)});
    }

    /**
     * Linear scan over the protocol maps; because equals is called on the argument, a null
     * protocol throws NullPointerException.
     */
    private boolean hasProtocol(BString protocol) {
        for (long i = 0; i < participantProtocols.size(); i++) {
            if (protocol.equals(((MapValue) participantProtocols.get(i)).get(NAME))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown id yields an error value built from TransactionUnknownStatus, not an exception.
     */
    private Object prepareMe(Strand $strand, BString transactionId, BString transactionBlockId) {
        BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) participatedTransactions.v.get(participatedTxnId);
        if (txn == null) {
            return commons.prepareError($strand, TransactionUnknownStatus.value, null);
        }
        return commons.prepareParticipatedTransaction($strand, txn, participatedTxnId);
    }

    /**
     * A null protocolName skips the protocol check; a non-null name that is not listed returns
     * null and changes nothing.
     */
    public Object notify(Strand $strand, BString action, BString protocolName) {
        if (protocolName == null || hasProtocol(protocolName)) {
            return notifyMe($strand, action, participatedTxn.transactionBlockId);
        }
        return null;
    }

    private Object notifyMe(Strand $strand, BString action, BString participatedTxnBlockId) {
        BString participatedTxnId = commons.getParticipatedTransactionId($strand, participatedTxn.transactionId,
                participatedTxnBlockId);
        // The lookup key combines participatedTxn's own transaction id with the given block id.
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) participatedTransactions.v.get(participatedTxnId);
        if (txn == null) {
            return commons.prepareError($strand, TransactionUnknownStatus.value, null);
        }
        boolean successful;
        BString result;
        if (action.equals(CommitDecisionString.value)) {
            // Commit requires the prepared state; otherwise a NotPreparedStr error is returned and
            // the transaction stays in the map.
            if (!txn.state.equals(PrepareResultPreparedString.value)) {
                return commons.prepareError($strand, NotPreparedStr.value, null);
            }
            successful = internal.commitResourceManagers($strand, txn.transactionId, participatedTxnBlockId);
            result = CommittedStatus.value;
        } else if (action.equals(AbortDecisionString.value)) {
            // Abort has no state precondition.
            successful = internal.abortResourceManagers($strand, txn.transactionId, participatedTxnBlockId);
            result = AbortedStatus.value;
        } else {
            // Unknown actions are thrown rather than returned, and the transaction is left in the
            // map.
            throw new ErrorValue(StringUtils.fromString("Invalid protocol action:" + action.getValue()));
        }
        // Removal happens after both commit and abort, even when the resource managers report
        // failure, so a repeated notify gets the unknown-transaction error.
        commons.removeParticipatedTransaction($strand, participatedTxnId);
        // For example, a commit with successful true returns CommittedStatus.value; with false it
        // returns an error built from FailedEotStr.
        return successful ? result : commons.prepareError($strand, FailedEotStr.value, null);
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        switch ($funcName) {
            case "$init$":
                return $init$($strand, (BString) args[0], ($TwoPhaseCommitTransaction) args[1], (ArrayValue) args[2]);
            case "prepare":
                return prepare($strand, (BString) args[0]);
            case "notify":
                return notify($strand, (BString) args[0], (BString) args[1]);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        String $fieldName = fieldName.getValue();
        switch ($fieldName) {
            case "participantId":
                return participantId;
            case "participatedTxn":
                return participatedTxn;
            case "participantProtocols":
                return participantProtocols;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
        }
    }

    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }
}
