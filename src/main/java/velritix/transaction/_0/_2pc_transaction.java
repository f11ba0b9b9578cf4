package velritix.transaction._0;

import velritix.transaction.constants.strings.TwoPhaseCommitProtocol;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;

/**
 * Both defaults return the 2PC protocol constant, whatever ids are passed.
 */
public class _2pc_transaction {

	// default of TwoPhaseCommitTransaction.init's parameter `string coordinationType = "2pc"`
	public static BString $TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType(
			final Strand $_strand$, BString transactionId, BString transactionBlockId) {
		return TwoPhaseCommitProtocol.value;
	}

	// default of the generated $init$'s parameter `string coordinationType = "2pc"`
	public static BString $TwoPhaseCommitTransaction_$init$_coordinationType(final Strand $_strand$,
			BString transactionId, BString transactionBlockId) {
		return TwoPhaseCommitProtocol.value;
	}

}
