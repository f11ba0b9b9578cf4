package velritix.transaction._0;

import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.DefaultString;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class transaction_block {

	public static Object beginTransaction(Strand $strand, Object transactionId, BString transactionBlockId,
										  BString registerAtUrl, BString coordinationType) {
		if (transactionId instanceof BString) {
			if (initiatedTransactions.v.containsKey(transactionId)) {
				// Participant and initiator in the same process: register with a local call, no network
				return commons.registerLocalParticipantWithInitiator($strand, (BString) transactionId,
						transactionBlockId, registerAtUrl);
			}
		}
		return commons.createTransactionContext($strand, coordinationType, transactionBlockId);
	}

	public static Object endTransaction(Strand $strand, BString transactionId, BString transactionBlockId) {
		Object rollbackOnlyError = internal.getRollbackOnlyError($strand);
		if (rollbackOnlyError != null) {
			internal.rollbackTransaction($strand, transactionBlockId, rollbackOnlyError, false);
			return rollbackOnlyError;
		}
		BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
		if (!initiatedTransactions.v.containsKey(transactionId)
				&& !participatedTransactions.v.containsKey(participatedTxnId)) {
			throw new ErrorValue(StringUtils.fromString("Transaction-Unknown. Invalid TID:" + transactionId.getValue()));
		}
		// Only the initiator can end the transaction; a local participant's end is a no-op
		if (!participatedTransactions.v.containsKey(participatedTxnId)) {
			$TwoPhaseCommitTransaction initiatedTxn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(transactionId);
			Object ret = initiatedTxn.state.equals(AbortedStatus.value) ? initiatedTxn.abortInitiatorTransaction($strand)
					: initiatedTxn.twoPhaseCommit($strand);
			commons.removeInitiatedTransaction($strand, transactionId);
			return ret;
		}
		return DefaultString.value;
	}

	public static Object abortTransaction(Strand $strand, BString transactionId, BString transactionBlockId) {
		BString participatedTxnId = commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId);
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
