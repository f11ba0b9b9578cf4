/*
 * Bridges the module's transaction logic to the runtime's per-strand TransactionLocalContext and
 * the process-wide TransactionResourceManager. startTransaction opens an initiator context through
 * transaction_block and installs it on the strand with setTransactionContext. Later calls read
 * strand.currentTrxContext for the global id and current block id, so they need that context until
 * cleanupTransactionContext clears it. Resource prepare, commit, abort and cleanup go to the
 * manager keyed by transaction id and block id, and commit handlers run only after a successful
 * commit. It also starts the HTTP coordinator listener and supplies helpers for ids, ports, host
 * address, timeouts and timestamps.
 */
package velritix.transaction._0;

import ballerina.http._2.types.object_types.Listener;
import ballerina.http._2.values.$Listener;
import ballerina.lang_0046transaction._0.constants.type_ref_types.Info;
import ballerina.lang_0046transaction._0.transaction;
import velritix.transaction.constants.array_types.CommitHandlerArrayType;
import velritix.transaction.constants.array_types.RollbackHandlerArrayType;
import velritix.transaction.constants.strings.BasePathStr;
import velritix.transaction.constants.strings.DefaultString;
import velritix.transaction.constants.strings.TwoPhaseCommitProtocol;
import velritix.transaction._0.identifiers.global_vars.coordinatorHost;
import velritix.transaction._0.identifiers.global_vars.coordinatorListener;
import velritix.transaction._0.identifiers.global_vars.coordinatorPort;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.initiatorService;
import velritix.transaction._0.identifiers.global_vars.participant2pcService;
import velritix.transaction._0.types.object_types.TimestampImpl;
import velritix.transaction._0.values.$TimestampImpl;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.transactions.TransactionLocalContext;
import io.ballerina.runtime.transactions.TransactionResourceManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.time.Instant;
import java.util.List;
import java.util.UUID;

public class internal {

	/**
	 * Native-data key under which a timestamp object keeps its start time in epoch milliseconds.
	 * setTransactionContext writes it and externToMillisecondsInt reads it.
	 */
	private static final String TIME_IN_MILLIS = "timeInMillis";

	public static BString startTransaction(Strand strand, BString transactionBlockId, Object prevAttempt) {
		// A null transactionId makes beginTransaction create a fresh initiator context instead of
		// joining an existing one.
		Object txnContext = transaction_block.beginTransaction(strand, null, transactionBlockId,
				DefaultString.value, TwoPhaseCommitProtocol.value);
		if (txnContext instanceof BError) {
			// A BError is thrown rather than returned, so callers get either the new id or an
			// exception.
			throw (BError) txnContext;
		}
		setTransactionContext(strand, (MapValueImpl) txnContext, prevAttempt);
		return (BString) ((MapValueImpl) txnContext).get(commons.TRANSACTION_ID);
	}

	public static void setTransactionContext(Strand strand, MapValueImpl transactionContext, Object prevAttempt) {
		// The transactionId, registerAtURL and coordinationType entries are cast to BString, so
		// all three must be present as strings in the context map.
		String transactionId = ((BString) transactionContext.get(commons.TRANSACTION_ID)).getValue();
		TransactionLocalContext context = new TransactionLocalContext(transactionId,
				((BString) transactionContext.get(StringUtils.fromString("registerAtURL"))).getValue(),
				((BString) transactionContext.get(StringUtils.fromString("coordinationType"))).getValue());
		context.setCurrentTransactionBlockId(
				((BString) transactionContext.get(StringUtils.fromString("transactionBlockId"))).getValue());
		// The start time is stored as native data on a timestamp object, not as a field, and is
		// read back only through externToMillisecondsInt.
		BObject startTime = new $TimestampImpl(TimestampImpl.get());
		((AbstractObjectValue) startTime).addNativeData(TIME_IN_MILLIS, System.currentTimeMillis());
		MapValueImpl<BString, Object> info = new MapValueImpl<>(Info.get());
		info.put(StringUtils.fromString("xid"), transactionContext.get(commons.TRANSACTION_ID));
		// retryNumber counts attempts. It is 0 with no previous attempt, otherwise the previous
		// Info's retryNumber plus one; a prevAttempt with retryNumber 1 gives 2.
		info.put(StringUtils.fromString("retryNumber"), prevAttempt == null ? 0L
				: (Long) ((MapValue) prevAttempt).get(StringUtils.fromString("retryNumber")) + 1);
		info.put(StringUtils.fromString("prevAttempt"), prevAttempt);
		info.put(StringUtils.fromString("startTime"), startTime);
		context.setInfo(info);
		// The same Info goes onto the local context and into the manager under id and block.
		// notifyCommit later reads it from the manager for the commit handlers.
		TransactionResourceManager.getInstance().setInfo(transactionId, context.getCurrentTransactionBlockId(), info);
		// Assigned last, so the strand only ever holds a fully populated context.
		strand.currentTrxContext = context;
	}

	public static void rollbackTransaction(Strand strand, BString transactionBlockId, Object err, Boolean shouldRetry) {
		// Rollback handlers run first, each called with (strand, info, err, shouldRetry), before
		// any resource is aborted. Entries that are not FPValues are skipped.
		ArrayValue rollbackHandlerList = getRollbackHandlerList(strand);
		MapValue txnInfo = transaction.info(strand);
		for (long i = 0; i < rollbackHandlerList.size(); i++) {
			Object handler = rollbackHandlerList.get(i);
			if (handler instanceof FPValue) {
				((FPValue) handler).call(new Object[]{strand, txnInfo, err, shouldRetry});
			}
		}
		BString transactionId = StringUtils.fromString(strand.currentTrxContext.getGlobalTransactionId());
		$TwoPhaseCommitTransaction initiatedTxn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(transactionId);
		if (initiatedTxn != null && initiatedTxn.transactionBlockId.equals(transactionBlockId)) {
			// The initiator's block rolled back: the transaction ends aborted, its participants are told
			initiatedTxn.markForAbortion(strand);
			initiatedTxn.abortInitiatorTransaction(strand);
			commons.removeInitiatedTransaction(strand, transactionId);
		} else {
			// Any other block, such as a local participant's, only aborts the resources registered
			// under its own block id.
			notifyAbort(strand, transactionBlockId);
		}
	}

	public static boolean prepareResourceManagers(Strand strand, BString transactionId, BString transactionBlockId) {
		// The manager's prepare result is passed straight back as this block's vote.
		return TransactionResourceManager.getInstance().prepare(transactionId.getValue(), transactionBlockId.getValue());
	}

	public static boolean commitResourceManagers(Strand strand, BString transactionId, BString transactionBlockId) {
		// Commit goes through notifyCommit so that commit handlers also run;
		// abortResourceManagers, by contrast, only notifies the manager.
		return notifyCommit(strand, transactionId, transactionBlockId);
	}

	public static boolean abortResourceManagers(Strand strand, BString transactionId, BString transactionBlockId) {
		return TransactionResourceManager.getInstance().notifyAbort(transactionId.getValue(),
				transactionBlockId.getValue());
	}

	/** Commits the block's resources, then runs its commit handlers with the transaction's Info. */
	public static boolean notifyCommit(Strand strand, BString transactionId, BString transactionBlockId) {
		TransactionResourceManager manager = TransactionResourceManager.getInstance();
		boolean committed = manager.notifyCommit(transactionId.getValue(), transactionBlockId.getValue());
		// Handlers run only when the resources commit; a failed commit returns false without
		// calling any handler.
		if (committed) {
			// The Info is read from the manager, where setTransactionContext stored it, so this
			// path does not touch strand.currentTrxContext.
			MapValue txnInfo = manager.getInfo(transactionId.getValue(), transactionBlockId.getValue());
			// Each handler is called as (strand, info).
			for (Object handler : manager.getCommitHandlers(transactionId.getValue(), transactionBlockId.getValue())) {
				((FPValue) handler).call(new Object[]{strand, txnInfo});
			}
		}
		return committed;
	}

	public static void notifyAbort(Strand strand, BString transactionBlockId) {
		// Takes the global id from the strand's current context, so a context must be set.
		TransactionResourceManager.getInstance().notifyAbort(
				strand.currentTrxContext.getGlobalTransactionId(), transactionBlockId.getValue());
	}

	public static void cleanResourceManagers(Strand strand, BString transactionId, BString transactionBlockId) {
		TransactionResourceManager.getInstance().cleanup(transactionId.getValue(), transactionBlockId.getValue());
	}

	/**
	 * Both handler getters copy the manager's list for the current transaction and block into a
	 * typed Ballerina array, and both need a non-null currentTrxContext.
	 */
	public static ArrayValue getCommitHandlerList(Strand strand) {
		TransactionLocalContext context = strand.currentTrxContext;
		return handlerList(CommitHandlerArrayType.arrayType, TransactionResourceManager.getInstance().getCommitHandlers(
				context.getGlobalTransactionId(), context.getCurrentTransactionBlockId()));
	}

	public static ArrayValue getRollbackHandlerList(Strand strand) {
		TransactionLocalContext context = strand.currentTrxContext;
		return handlerList(RollbackHandlerArrayType.arrayType, TransactionResourceManager.getInstance()
				.getRollbackHandlers(context.getGlobalTransactionId(), context.getCurrentTransactionBlockId()));
	}

	private static ArrayValue handlerList(BArrayType type, List<Object> handlers) {
		// One expression entry per handler, in the manager's order; an empty list gives an empty
		// array.
		ListInitialValueEntry[] entries = new ListInitialValueEntry[handlers.size()];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new ListInitialValueEntry.ExpressionEntry(handlers.get(i));
		}
		return new ArrayValueImpl(type, entries);
	}

	public static boolean getAndClearFailure(Strand strand) {
		return strand.currentTrxContext.getAndClearFailure();
	}

	public static Object getRollbackOnlyError(Strand strand) {
		// Unlike the other accessors, tolerates a missing context and returns null, which
		// endTransaction reads as no rollback-only error.
		return strand.currentTrxContext == null ? null : strand.currentTrxContext.getRollbackOnlyError();
	}

	public static void cleanupTransactionContext(Strand strand, BString transactionBlockId) {
		TransactionLocalContext context = strand.currentTrxContext;
		// Without a current context this does nothing, so a second call after the context is
		// cleared is a no-op.
		if (context != null) {
			TransactionResourceManager.getInstance().cleanup(context.getGlobalTransactionId(),
					transactionBlockId.getValue());
			strand.currentTrxContext = null;
		}
	}

	public static boolean isTransactional(Strand strand) {
		return strand.isInTransaction();
	}

	public static void checkIfTransactional(Strand strand) {
		if (!isTransactional(strand)) {
			// Throws a Ballerina error instead of returning a value, which stops the caller.
			throw new ErrorValue(StringUtils.fromString(
					"invoking transactional function outside transactional scope is prohibited"));
		}
	}

	public static void setContextAsNonTransactional(Strand strand) {
		// With no context there is nothing to mark, so this returns silently.
		if (strand.currentTrxContext != null) {
			strand.currentTrxContext.setTransactional(false);
		}
	}

	// Serves the initiator and 2PC participant services on coordinatorHost:coordinatorPort
	public static Object startTransactionCoordinator(Strand strand) {
		// The config carries only the host; the port goes separately to $init$.
		MapValue config = new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANYDATA, false));
		config.put(StringUtils.fromString("host"), coordinatorHost.v);
		BObject coordinator = new $Listener(Listener.get());
		Object result = coordinator.call(strand, "$init$", coordinatorPort.v, config);
		// A failure in init or start returns its BError to the caller instead of throwing.
		if (result instanceof BError) {
			return result;
		}
		// Both services share the base path, mounted at /initiator and /participant/2pc.
		coordinator.call(strand, "attach", initiatorService.v,
				StringUtils.fromString(BasePathStr.value.getValue() + "/initiator"));
		coordinator.call(strand, "attach", participant2pcService.v,
				StringUtils.fromString(BasePathStr.value.getValue() + "/participant/2pc"));
		result = coordinator.call(strand, "start");
		if (result instanceof BError) {
			return result;
		}
		// Assigned only after start succeeds, so the global never holds a listener that failed to
		// start.
		coordinatorListener.v = coordinator;
		return null;
	}

	public static BString uuid(Strand strand) {
		return StringUtils.fromString(UUID.randomUUID().toString());
	}

	public static long getAvailablePort(Strand strand) {
		// Port 0 makes the OS choose a free port, which is read before try-with-resources closes
		// the socket again.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new ErrorValue(StringUtils.fromString("no free port: " + e.getMessage()));
		}
	}

	public static BString getHostAddress(Strand strand) {
		try {
			return StringUtils.fromString(InetAddress.getLocalHost().getHostAddress());
		} catch (UnknownHostException e) {
			// Falls back to the loopback address when the local host name cannot be resolved.
			return StringUtils.fromString(InetAddress.getLoopbackAddress().getHostAddress());
		}
	}

	public static long getTransactionAutoCommitTimeout(Strand strand) {
		// Value is in seconds from the transactionAutoCommitTimeout system property; Long.getLong
		// returns 120 when the property is unset or not a number.
		return Long.getLong("transactionAutoCommitTimeout", 120);
	}

	public static long getTransactionCleanupTimeout(Strand strand) {
		// Same scheme with the transactionCleanupTimeout property, defaulting to 600 seconds.
		return Long.getLong("transactionCleanupTimeout", 600);
	}

	public static long externToMillisecondsInt(Strand strand, BObject timestamp) {
		// Only timestamps carrying TIME_IN_MILLIS native data, as set in setTransactionContext,
		// are valid input.
		return (Long) ((AbstractObjectValue) timestamp).getNativeData(TIME_IN_MILLIS);
	}

	public static BString externToString(Strand strand, BObject timestamp) {
		// Formats the milliseconds with Instant.toString, which gives ISO-8601 text in UTC.
		return StringUtils.fromString(Instant.ofEpochMilli(externToMillisecondsInt(strand, timestamp)).toString());
	}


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
