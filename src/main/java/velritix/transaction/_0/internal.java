package velritix.transaction._0;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class internal {

	// default of rollbackTransaction's parameter `error? err = ()`
	public static Object $rollbackTransaction_err(final Strand $_strand$, BString transactionBlockId) {
		return null;
	}

	// default of rollbackTransaction's parameter `boolean shouldRetry = false`
	public static boolean $rollbackTransaction_shouldRetry(final Strand $_strand$, BString transactionBlockId,
			Object err) {
		return false;
	}

	// default of setTransactionContext's parameter `transaction:Info? prevAttempt = ()`
	public static Object $setTransactionContext_prevAttempt(final Strand $_strand$, MapValueImpl transactionContext) {
		return null;
	}

	// default of startTransaction's parameter `transaction:Info? prevAttempt = ()`
	public static Object $startTransaction_prevAttempt(final Strand $_strand$, BString transactionBlockId) {
		return null;
	}

}
