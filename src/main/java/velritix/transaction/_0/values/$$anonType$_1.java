/*
 * Serves prepare and notify for transactions this node takes part in under two-phase commit. Both
 * resources build the participated-transaction key from the request's transactionId and the
 * transactionBlockId path segment, look it up in participatedTransactions, and answer 404 with the
 * unknown-transaction status when it is absent. prepare answers 200 carrying whatever status
 * prepareParticipatedTransaction returns. notify commits only a transaction whose state is the
 * prepared result, aborts in any state, then removes the transaction and answers 200 or 500. Every
 * reply goes through respond, which wraps one status string in the given response record type.
 */
package velritix.transaction._0.values;

import velritix.transaction._0.commons;
import velritix.transaction._0.internal;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction.constants.strings.AbortDecisionString;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.CommitDecisionString;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction.constants.strings.FailedEotStr;
import velritix.transaction.constants.strings.NotPreparedStr;
import velritix.transaction.constants.strings.PrepareResultPreparedString;
import velritix.transaction.constants.strings.TransactionUnknownStatus;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.internal.values.TypedescValue;

// The 2PC participant service, attached at /balcoordinator/participant/2pc
public class $$anonType$_1 extends AbstractObjectValue implements BObject {

    private static final BString TRANSACTION_ID = StringUtils.fromString("transactionId");
    private static final BString MESSAGE = StringUtils.fromString("message");

    public $$anonType$_1(Type $type) {
        super($type);
    }

    public Object $init$(Strand $strand) {
        return null;
    }

    // resource function post [string transactionBlockId]/prepare(http:Caller conn, PrepareRequest prepareReq)
    public Object $post$prepare(Strand $strand, BString transactionBlockId, BObject conn, MapValue prepareReq) {
        // The PrepareResponse typedesc shapes every reply this resource sends, including the 404.
        TypedescValue prepareResponse = velritix.transaction._0.typedescs.$PrepareResponse.v;
        BString transactionId = (BString) prepareReq.get(TRANSACTION_ID);
        // Lookups use the combined key, so the entry found is the one for the block named in the
        // path.
        BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) participatedTransactions.v.get(participatedTxnId);
        if (txn == null) {
            respond($strand, conn, 404L, prepareResponse, TransactionUnknownStatus.value);
            return null;
        }
        // The status code stays 200 whatever preparation reports; the outcome travels only in the
        // message field.
        respond($strand, conn, 200L, prepareResponse,
                commons.prepareParticipatedTransaction($strand, txn, participatedTxnId));
        return null;
    }

    // resource function post [string transactionBlockId]/notify(http:Caller conn, NotifyRequest notifyReq)
    public Object $post$notify(Strand $strand, BString transactionBlockId, BObject conn, MapValue notifyReq) {
        TypedescValue notifyResponse = velritix.transaction._0.typedescs.$NotifyResponse.v;
        BString transactionId = (BString) notifyReq.get(TRANSACTION_ID);
        BString message = (BString) notifyReq.get(MESSAGE);
        BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
        $TwoPhaseCommitTransaction txn = ($TwoPhaseCommitTransaction) participatedTransactions.v.get(participatedTxnId);
        if (txn == null) {
            respond($strand, conn, 404L, notifyResponse, TransactionUnknownStatus.value);
            return null;
        }
        boolean successful;
        BString result;
        // The message is compared with the decision constants; any other value gets a bad request
        // and the transaction stays registered.
        if (message.equals(CommitDecisionString.value)) {
            // A commit decision for an unprepared transaction answers 400 with the not-prepared
            // status and returns before removal, so a later notify for it can still be handled.
            if (!txn.state.equals(PrepareResultPreparedString.value)) {
                respond($strand, conn, 400L, notifyResponse, NotPreparedStr.value);
                return null;
            }
            // Commit and abort receive the raw transactionId and block id, not the combined key
            // used for lookup.
            successful = internal.commitResourceManagers($strand, transactionId, transactionBlockId);
            result = CommittedStatus.value;
        } else if (message.equals(AbortDecisionString.value)) {
            successful = internal.abortResourceManagers($strand, transactionId, transactionBlockId);
            result = AbortedStatus.value;
        } else {
            commons.respondToBadRequest($strand, conn, StringUtils.fromString("Invalid-Action:" + message.getValue()));
            return null;
        }
        // The transaction has ended here
        commons.removeParticipatedTransaction($strand, participatedTxnId);
        // Removal has already happened whatever the outcome, so a retried notify after a 500 finds
        // no entry and gets 404.
        if (successful) {
            respond($strand, conn, 200L, notifyResponse, result);
        } else {
            respond($strand, conn, 500L, notifyResponse, FailedEotStr.value);
        }
        return null;
    }

    /**
     * Builds the response record with only its message field set and sends it with the given
     * status code.
     */
    private static void respond(Strand $strand, BObject conn, long statusCode, TypedescValue responseType,
                                BString message) {
        commons.respond($strand, conn, statusCode, (MapValue) responseType.instantiate(new BMapInitialValueEntry[]{
                new MappingInitialValueEntry.KeyValueEntry(MESSAGE, message)}));
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        switch ($funcName) {
            case "$init$":
                return $init$($strand);
            // Both resource names follow the runtime's method-name scheme, with arguments in the
            // order path segment, caller, then request record.
            case "$post$^$prepare":
                return $post$prepare($strand, (BString) args[0], (BObject) args[1], (MapValue) args[2]);
            case "$post$^$notify":
                return $post$notify($strand, (BString) args[0], (BObject) args[1], (MapValue) args[2]);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        // No fields are declared, so reads always fail.
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName.getValue()));
    }

    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        // checkFieldUpdate runs before the no-such-field error is thrown.
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }
}
