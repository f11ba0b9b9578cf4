/*
 * Sets up and runs the transaction coordinator's module state. $moduleInit fills the shared
 * globals: a random local participant id, the coordinator host and port (from system properties or
 * detected), the protocol map, two empty transaction maps, an HTTP client cache and the two
 * service objects. $moduleStart then starts the coordinator and, only if that succeeds, schedules
 * the periodic cleanup; the stop hook cancels that schedule and stops the listener. Init has to
 * run before start, because the coordinator and the cleanup read the maps and settings that init
 * creates.
 */
package velritix.transaction._0;

import ballerina.cache._3.types.object_types.Cache;
import ballerina.cache._3.values.$Cache;
import velritix.transaction._0.identifiers.global_vars.cleanupJob;
import velritix.transaction._0.identifiers.global_vars.coordinationTypeToProtocolsMap;
import velritix.transaction._0.identifiers.global_vars.coordinatorHost;
import velritix.transaction._0.identifiers.global_vars.coordinatorListener;
import velritix.transaction._0.identifiers.global_vars.coordinatorPort;
import velritix.transaction._0.identifiers.global_vars.httpClientCache;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.initiatorService;
import velritix.transaction._0.identifiers.global_vars.localParticipantId;
import velritix.transaction._0.identifiers.global_vars.participant2pcService;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.types.object_types.$anonType$_0;
import velritix.transaction._0.types.object_types.$anonType$_1;
import velritix.transaction._0.types.object_types.Cleanup;
import velritix.transaction._0.types.object_types.TwoPhaseCommitTransaction;
import velritix.transaction._0.values.$$anonType$_0;
import velritix.transaction._0.values.$$anonType$_1;
import velritix.transaction._0.values.$Cleanup;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class $_init {

	/**
	 * One daemon thread, so cleanup runs never overlap and a pending schedule does not keep the
	 * JVM from exiting.
	 */
	private static final ScheduledExecutorService CLEANUP_SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "transaction-cleanup");
		thread.setDaemon(true);
		return thread;
	});

	// The module's globals; the configurables come from the settings (Java system properties)
	public static Object $moduleInit(final Strand $_strand$) {
		// A fresh id on each run; getParticipantId puts it in front of block ids.
		localParticipantId.v = internal.uuid($_strand$);
		String host = System.getProperty("coordinatorHost");
		coordinatorHost.v = host != null ? StringUtils.fromString(host) : internal.getHostAddress($_strand$);
		// Long.getLong yields null when the property is missing or not a valid long, and in that
		// case a free port is chosen.
		Long port = Long.getLong("coordinatorPort");
		coordinatorPort.v = port != null ? port : internal.getAvailablePort($_strand$);
		coordinationTypeToProtocolsMap.v = service_initiator.getCoordinationTypeToProtocolsMap($_strand$);
		// Initiated transactions are keyed by transaction id, participated ones by
		// "transactionId:blockId".
		initiatedTransactions.v = new MapValueImpl<>(new BMapType(TwoPhaseCommitTransaction.get(), false));
		participatedTransactions.v = new MapValueImpl<>(new BMapType(TwoPhaseCommitTransaction.get(), false));
		httpClientCache.v = new $Cache(Cache.get());
		initiatorService.v = new $$anonType$_0($anonType$_0.get());
		participant2pcService.v = new $$anonType$_1($anonType$_1.get());
		return null;
	}

	// Starts the coordinator: the initiator and 2PC participant services over HTTP; schedules the cleanup job
	public static Object $moduleStart(final Strand $_strand$) {
		Object result = internal.startTransactionCoordinator($_strand$);
		// A non-null result is an error from starting the coordinator; it is returned and no
		// cleanup is scheduled.
		if (result == null) {
			$Cleanup cleanup = new $Cleanup(Cleanup.get());
			// The first run comes 60 s after start and the next ones every 60 s; each run gets its
			// own new Strand, and the future is kept so stop can cancel it.
			cleanupJob.v = CLEANUP_SCHEDULER.scheduleAtFixedRate(() -> cleanup.execute(new Strand()), 60, 60,
					TimeUnit.SECONDS);
		}
		return result;
	}

	public static Object $gen$_0046_0060init_0062(final Strand $_strand$) {
		return $moduleInit($_strand$);
	}

	public static Object $gen$_0046_0060start_0062(final Strand $_strand$) {
		return $moduleStart($_strand$);
	}

	public static Object $gen$_0046_0060stop_0062(final Strand $_strand$) {
		// Null when start was never reached or failed; cancel(false) lets a cleanup run already in
		// progress finish.
		if (cleanupJob.v != null) {
			cleanupJob.v.cancel(false);
		}
		// With no listener there is nothing to stop; otherwise the result of gracefulStop is
		// passed back.
		return coordinatorListener.v == null ? null : coordinatorListener.v.call($_strand$, "gracefulStop");
	}

	public static Object $moduleExecute(final Strand $_strand$) {
		return null;
	}
}
