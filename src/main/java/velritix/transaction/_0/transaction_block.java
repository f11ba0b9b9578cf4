/*
 * Starts, joins, ends and aborts transactions using two process-wide maps: initiatedTransactions,
 * keyed by transaction id, and participatedTransactions, keyed by the id that
 * getParticipatedTransactionId derives from transaction id and block id. beginTransaction takes
 * one of three paths: a new initiator context when no id is given, local registration when this
 * process initiated the id, or HTTP registration with a remote initiator. endTransaction settles
 * the outcome only for the initiator, then removes its entry. abortTransaction marks the
 * participated entry if there is one, otherwise the initiated one.
 */
package velritix.transaction._0;

import velritix.transaction.constants.array_types.RemoteProtocolArrayType;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.DefaultString;
import velritix.transaction.constants.strings.DurableStr;
import velritix.transaction.constants.strings.TwoPhaseCommitProtocol;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import io.ballerina.runtime.transactions.TransactionLocalContext;

public class transaction_block {

	public static Object beginTransaction(Strand $strand, Object transactionId, BString transactionBlockId,
										  BString registerAtUrl, BString coordinationType) {
		// A transactionId that is not a BString, such as the null from startTransaction, means no
		// existing transaction; registerAtUrl is then not used.
		if (transactionId instanceof BString) {
			if (initiatedTransactions.v.containsKey(transactionId)) {
				// Participant and initiator in the same process: register with a local call, no network
				return commons.registerLocalParticipantWithInitiator($strand, (BString) transactionId,
						transactionBlockId, registerAtUrl);
			}
			// The initiator is another process: register over HTTP, giving this process's participant service
			MapValue participantProtocol = (MapValue) velritix.transaction._0.typedescs.$RemoteProtocol.v.instantiate(
					new BMapInitialValueEntry[]{new MappingInitialValueEntry.KeyValueEntry(commons.NAME, DurableStr.value),
							new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("url"),
									commons.getParticipantProtocolAt($strand, DurableStr.value, transactionBlockId))});
			// The participant offers one durable protocol whose url is this process's participant
			// endpoint for the block. The call's result, a context map or a BError, is returned as
			// is.
			return commons.registerParticipantWithRemoteInitiator($strand, (BString) transactionId, transactionBlockId,
					registerAtUrl, new ArrayValueImpl(RemoteProtocolArrayType.arrayType,
							new ListInitialValueEntry[]{new ListInitialValueEntry.ExpressionEntry(participantProtocol)}));
		}
		return commons.createTransactionContext($strand, coordinationType, transactionBlockId);
	}

	public static void beginRemoteParticipant(Strand $strand, BString transactionBlockId) {
		// No transaction ids on the strand means nothing to join, and the strand's context is left
		// untouched.
		Object txnContext = registerRemoteParticipant($strand, transactionBlockId);
		if (txnContext != null) {
			internal.setTransactionContext($strand, (MapValueImpl) txnContext, null);
		}
	}

	// The transaction id and registerAtURL that a remote call brought come with the strand, as the host sets them
	public static Object registerRemoteParticipant(Strand $strand, BString transactionBlockId) {
		// Both the global id and the URL must be present; if either is missing, the strand is not
		// in a remote transaction and null is returned.
		if ($strand.globalTransactionId == null || $strand.transactionURL == null) {
			return null;
		}
		Object txnContext = beginTransaction($strand, StringUtils.fromString($strand.globalTransactionId),
				transactionBlockId, StringUtils.fromString($strand.transactionURL), TwoPhaseCommitProtocol.value);
		if (txnContext instanceof BError) {
			// Errors are thrown here, so beginRemoteParticipant only ever sees a context or null.
			throw (BError) txnContext;
		}
		return txnContext;
	}

	public static void createTrxContextFromGlobalID(Strand $strand) {
		// Acts only when the strand carries a global id; the null prevAttempt gives retryNumber 0.
		if ($strand.globalTransactionId != null) {
			internal.setTransactionContext($strand, (MapValueImpl) commons.transactionContext(
					StringUtils.fromString($strand.globalTransactionId), DefaultString.value,
					TwoPhaseCommitProtocol.value, DefaultString.value), null);
		}
	}

	public static void notifyRemoteParticipantOnFailure(Strand $strand) {
		TransactionLocalContext context = $strand.currentTrxContext;
		if (context == null) {
			return;
		}
		BString transactionId = StringUtils.fromString(context.getGlobalTransactionId());
		BString transactionBlockId = StringUtils.fromString(context.getCurrentTransactionBlockId());
		// Does nothing without a context, and aborts only when this process joined the transaction
		// as a participant for the current block.
		if (participatedTransactions.v.containsKey(commons.getParticipatedTransactionId($strand, transactionId,
				transactionBlockId))) {
			abortTransaction($strand, transactionId, transactionBlockId);
		}
	}

	public static Object endTransaction(Strand $strand, BString transactionId, BString transactionBlockId) {
		Object rollbackOnlyError = internal.getRollbackOnlyError($strand);
		// A rollback-only error on the context overrides everything. The block is rolled back with
		// shouldRetry false, and the error is returned as the outcome without two-phase commit.
		if (rollbackOnlyError != null) {
			internal.rollbackTransaction($strand, transactionBlockId, rollbackOnlyError, false);
			return rollbackOnlyError;
		}
		BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
		// An id known to neither map raises Transaction-Unknown, for example a block that never
		// registered under an id this process did not initiate.
		if (!initiatedTransactions.v.containsKey(transactionId)
				&& !participatedTransactions.v.containsKey(participatedTxnId)) {
			throw new ErrorValue(StringUtils.fromString("Transaction-Unknown. Invalid TID:" + transactionId.getValue()));
		}
		// Only the initiator can end the transaction; a local participant's end is a no-op
		if (!participatedTransactions.v.containsKey(participatedTxnId)) {
			$TwoPhaseCommitTransaction initiatedTxn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(transactionId);
			// The stored state picks the path: the aborted status leads to
			// abortInitiatorTransaction, anything else to twoPhaseCommit. Either result is
			// returned as the outcome.
			Object ret = initiatedTxn.state.equals(AbortedStatus.value) ? initiatedTxn.abortInitiatorTransaction($strand)
					: initiatedTxn.twoPhaseCommit($strand);
			// Runs after either branch, whatever its result.
			commons.removeInitiatedTransaction($strand, transactionId);
			return ret;
		}
		// A participant ending its own block gets the default string instead of an outcome.
		return DefaultString.value;
	}

	public static Object abortTransaction(Strand $strand, BString transactionId, BString transactionBlockId) {
		BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
		// The participated entry is looked up before the initiated one, so a block that joined as
		// a participant marks its participant-side transaction.
		Object txn = participatedTransactions.v.get(participatedTxnId);
		if (txn == null) {
			txn = initiatedTransactions.v.get(transactionId);
		}
		if (txn == null) {
			throw new ErrorValue(StringUtils.fromString("Transaction-Unknown. Invalid TID:" + transactionId.getValue()));
		}
		return (($TwoPhaseCommitTransaction) txn).markForAbortion($strand);
	}


	// annotations of the function endTransaction (none)
	public static MapValue getEndTransactionAnnotations(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of the function abortTransaction (none)
	public static MapValue abortTransactionAnnotations(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

}
