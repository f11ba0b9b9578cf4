/*
 * Keeps the coordinator's bookkeeping in two shared maps: transactions this process initiated,
 * keyed by transaction id, and transactions it takes part in, keyed by "transactionId:blockId".
 * Creating a context adds an initiated entry; registering a local or remote participant adds a
 * participated entry, after checking protocols or calling the remote initiator. Prepare and the
 * periodic cleanup move entries through prepared, committed and aborted states and remove them.
 * HTTP clients to other coordinators are built once per URL and kept in a shared cache, and small
 * helpers build ids, URLs, errors and HTTP replies.
 */
package velritix.transaction._0;

import ballerina.http._2.types.object_types.Response;
import ballerina.http._2.values.$Response;
import ballerina.time._2.time_apis;
import velritix.transaction.constants.array_types.LocalProtocolArrayType;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction.constants.strings.PrepareResultPreparedString;
import velritix.transaction.constants.strings.DurableStr;
import velritix.transaction.constants.strings.TwoPhaseCommitProtocol;
import velritix.transaction._0.identifiers.global_vars.coordinationTypeToProtocolsMap;
import velritix.transaction._0.identifiers.global_vars.coordinationTypes;
import velritix.transaction._0.identifiers.global_vars.coordinatorHost;
import velritix.transaction._0.identifiers.global_vars.coordinatorPort;
import velritix.transaction._0.identifiers.global_vars.httpClientCache;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.localParticipantId;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.types.object_types.InitiatorClientEP;
import velritix.transaction._0.types.object_types.LocalParticipant;
import velritix.transaction._0.types.object_types.Participant2pcClientEP;
import velritix.transaction._0.types.object_types.TwoPhaseCommitTransaction;
import velritix.transaction._0.values.$InitiatorClientEP;
import velritix.transaction._0.values.$LocalParticipant;
import velritix.transaction._0.values.$Participant2pcClientEP;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

public class commons {

	// Runs the two cleanup workers on their own strands and waits for both
	public static Object cleanupTransactions(final Strand $_strand$) {
		// Both workers run on strands started from the caller's; waiting on each future keeps this
		// call from returning before both maps are swept.
		FutureValue participated = Scheduler.start($_strand$, commons::$lambda$_0$lambda0$);
		FutureValue initiated = Scheduler.start($_strand$, commons::$lambda$_1$lambda1$);
		participated.get();
		initiated.get();
		return null;
	}

	/**
	 * True once at least the given number of seconds has passed since the creation time; with
	 * seconds 60, an entry created 60 or 90 s ago counts and one created 59 s ago does not.
	 */
	private static boolean olderThan(Strand $_strand$, $TwoPhaseCommitTransaction twopcTxn, long seconds) {
		return time_apis.utcDiffSeconds($_strand$, time_apis.utcNow($_strand$), twopcTxn.createdTime).value()
				.compareTo(BigDecimal.valueOf(seconds)) >= 0;
	}

	// Worker for the participated transactions: auto-prepare and commit the stale ones, drop the expired ones
	public static Object $lambda$_0(final Strand $_strand$) {
		// Walks a copy of the values, so the removals below change the map and not the list being
		// walked.
		for (Object txn : new ArrayList<>(participatedTransactions.v.values())) {
			$TwoPhaseCommitTransaction twopcTxn = ($TwoPhaseCommitTransaction) txn;
			// The key of this entry in the participated map, for example "t1:b1" for transaction
			// t1 in block b1.
			BString participatedTxnId = getParticipatedTransactionId($_strand$, twopcTxn.transactionId,
					twopcTxn.transactionBlockId);
			// A transaction that this process initiated is ended by its initiator's 2PC (the other worker),
			// which may have ended this branch already
			if (olderThan($_strand$, twopcTxn, internal.getTransactionAutoCommitTimeout($_strand$))
					&& !hasInitiatedTransaction($_strand$, twopcTxn.transactionId)
					&& participatedTransactions.v.containsKey(participatedTxnId)
					&& !twopcTxn.state.equals(AbortedStatus.value) && !twopcTxn.state.equals(CommittedStatus.value)) {
				// Reached only for entries past the auto-commit timeout that are still in the map
				// and neither aborted nor committed; a failed prepare leaves the state unchanged,
				// so the next run tries again.
				if (!twopcTxn.state.equals(PrepareResultPreparedString.value)) {
					if (internal.prepareResourceManagers($_strand$, twopcTxn.transactionId, twopcTxn.transactionBlockId)) {
						twopcTxn.state = PrepareResultPreparedString.value;
					} else {
						System.err.println("Auto-prepare of participated transaction: " + participatedTxnId + " failed");
					}
				}
				// Commit follows only a successful prepare, made now or on an earlier run; a
				// failed commit keeps the entry as prepared for the next run.
				if (twopcTxn.state.equals(PrepareResultPreparedString.value)) {
					if (internal.commitResourceManagers($_strand$, twopcTxn.transactionId, twopcTxn.transactionBlockId)) {
						twopcTxn.state = CommittedStatus.value;
						removeParticipatedTransaction($_strand$, participatedTxnId);
					} else {
						System.err.println("Auto-commit of participated transaction: " + participatedTxnId + " failed");
					}
				}
			}
			// Past the cleanup timeout an entry is removed whatever its state, which ends the
			// retries; with an auto-commit timeout of 120 and a cleanup timeout of 600, an entry
			// 130 s old is committed and one 610 s old is dropped.
			if (olderThan($_strand$, twopcTxn, internal.getTransactionCleanupTimeout($_strand$))) {
				removeParticipatedTransaction($_strand$, participatedTxnId);
			}
		}
		return null;
	}

	// Worker for the initiated transactions: commit the stale ones not aborted, drop the expired ones
	public static Object $lambda$_1(final Strand $_strand$) {
		for (Object txn : new ArrayList<>(initiatedTransactions.v.values())) {
			$TwoPhaseCommitTransaction twopcTxn = ($TwoPhaseCommitTransaction) txn;
			// Aborted entries are left for the cleanup-timeout removal below.
			if (olderThan($_strand$, twopcTxn, internal.getTransactionAutoCommitTimeout($_strand$))
					&& !twopcTxn.state.equals(AbortedStatus.value)) {
				// Commit the transaction since prepare hasn't been received
				Object result = twopcTxn.twoPhaseCommit($_strand$);
				// A BString result counts as a finished commit and removes the entry; anything
				// else is logged, and the entry is retried on later runs until the cleanup timeout
				// drops it.
				if (result instanceof BString) {
					removeInitiatedTransaction($_strand$, twopcTxn.transactionId);
				} else {
					System.err.println("Auto-commit of initiated transaction: " + twopcTxn.transactionId + " failed: "
							+ result);
				}
			}
			if (olderThan($_strand$, twopcTxn, internal.getTransactionCleanupTimeout($_strand$))) {
				removeInitiatedTransaction($_strand$, twopcTxn.transactionId);
			}
		}
		return null;
	}

	/**
	 * Map keys shared by the record builders below.
	 */
	static final BString TRANSACTION_ID = StringUtils.fromString("transactionId");
	static final BString NAME = StringUtils.fromString("name");

	/**
	 * Membership is by participant id only; the stored participant objects are not compared.
	 */
	public static boolean isRegisteredParticipant(Strand $strand, BString participantId, MapValueImpl participants) {
		return participants.containsKey(participantId);
	}

	/**
	 * Linear scan of the configured coordination types; false when that list is empty.
	 */
	public static boolean isValidCoordinationType(Strand $strand, BString coordinationType) {
		for (long i = 0; i < coordinationTypes.v.size(); i++) {
			if (coordinationType.equals(coordinationTypes.v.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the name field of a protocol record; p must be a MapValue or the cast fails.
	 */
	public static BString protoName(Strand $strand, Object p) {
		return (BString) ((MapValue) p).get(NAME);
	}

	/**
	 * Each non-null participant protocol must appear, by name, among the protocols listed for the
	 * coordination type, and the loop stops at the first one that does not. The result is false
	 * for an unknown coordination type, an empty list or a list of only nulls. Example: with valid
	 * protocols [durable] and participant protocols [durable, volatile], durable passes, volatile
	 * fails, and the result is false.
	 */
	public static boolean protocolCompatible(Strand $strand, BString coordinationType, ArrayValue participantProtocols) {
		ArrayValue validProtocols = (ArrayValue) coordinationTypeToProtocolsMap.v.get(coordinationType);
		boolean participantProtocolIsValid = false;
		for (long i = 0; i < participantProtocols.size(); i++) {
			Object participantProtocol = participantProtocols.get(i);
			if (participantProtocol == null) {
				continue;
			}
			// Reset for each protocol so the flag reflects only the current one when the loop
			// breaks or ends.
			participantProtocolIsValid = false;
			for (long j = 0; validProtocols != null && j < validProtocols.size(); j++) {
				if (protoName($strand, participantProtocol).equals(validProtocols.get(j))) {
					participantProtocolIsValid = true;
					break;
				}
			}
			if (!participantProtocolIsValid) {
				break;
			}
		}
		return participantProtocolIsValid;
	}

	/**
	 * Rejects an unknown coordination type before any state changes. Otherwise it records a new
	 * initiated transaction under a fresh uuid and returns its context; registerAtURL is built
	 * from the coordinator host and port, the path /balcoordinator/initiator/, the block id and
	 * /register.
	 */
	public static Object createTransactionContext(Strand $strand, BString coordinationType, BString transactionBlockId) {
		if (!isValidCoordinationType($strand, coordinationType)) {
			return prepareError($strand, StringUtils.fromString("Invalid-Coordination-Type:" + coordinationType.getValue()),
					null);
		}
		$TwoPhaseCommitTransaction txn = new $TwoPhaseCommitTransaction(TwoPhaseCommitTransaction.get());
		txn.$init$($strand, internal.uuid($strand), transactionBlockId, coordinationType);
		txn.isInitiated = true;
		initiatedTransactions.v.put(txn.transactionId, txn);
		return transactionContext(txn.transactionId, transactionBlockId, coordinationType, StringUtils.fromString(
				"http://" + coordinatorHost.v.getValue() + ":" + coordinatorPort.v + "/balcoordinator/initiator/"
						+ transactionBlockId.getValue() + "/register"));
	}

	/**
	 * Builds a TransactionContext record from the four given values; no state changes.
	 */
	static MapValue transactionContext(BString transactionId, BString transactionBlockId, BString coordinationType,
									   BString registerAtURL) {
		return (MapValue) velritix.transaction._0.typedescs.$TransactionContext.v.instantiate(new BMapInitialValueEntry[]{
				new MappingInitialValueEntry.KeyValueEntry(TRANSACTION_ID, transactionId),
				new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("transactionBlockId"),
						transactionBlockId),
				new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("coordinationType"), coordinationType),
				new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("registerAtURL"), registerAtURL)});
	}

	/**
	 * Registers this process's participant for a block with a transaction it initiated, and an
	 * unknown transaction id is an error. A participant already registered for the block is left
	 * as it is, so repeat calls only return the context. Otherwise a participant offering the
	 * durable protocol is checked against the transaction's coordination type; a participated
	 * transaction with the same id is then created, wrapped in a LocalParticipant and stored both
	 * among the initiated transaction's participants and in the participated map.
	 */
	public static Object registerLocalParticipantWithInitiator(Strand $strand, BString transactionId,
															   BString transactionBlockId, BString registerAtURL) {
		// The local participant id and the block id joined by a colon, so each block registers at
		// most once per transaction.
		BString participantId = getParticipantId($strand, transactionBlockId);
		$TwoPhaseCommitTransaction initiatedTxn = ($TwoPhaseCommitTransaction) initiatedTransactions.v.get(transactionId);
		if (initiatedTxn == null) {
			return prepareError($strand, StringUtils.fromString("Transaction-Unknown. Invalid TID:"
					+ transactionId.getValue()), null);
		}
		if (!isRegisteredParticipant($strand, participantId, (MapValueImpl) initiatedTxn.participants)) {
			MapValue participantProtocol = (MapValue) velritix.transaction._0.typedescs.$LocalProtocol.v.instantiate(new BMapInitialValueEntry[]{
					new MappingInitialValueEntry.KeyValueEntry(NAME, DurableStr.value)});
			ArrayValue participantProtocols = new ArrayValueImpl(LocalProtocolArrayType.arrayType,
					new ListInitialValueEntry[]{new ListInitialValueEntry.ExpressionEntry(participantProtocol)});
			if (!protocolCompatible($strand, initiatedTxn.coordinationType, participantProtocols)) {
				return prepareError($strand, StringUtils.fromString("Incompatible-Protocol: Participant protocol is "
						+ "not compatible with coordination type " + initiatedTxn.coordinationType.getValue()), null);
			}
			$TwoPhaseCommitTransaction participatedTxn = new $TwoPhaseCommitTransaction(TwoPhaseCommitTransaction.get());
			participatedTxn.$init$($strand, transactionId, transactionBlockId, initiatedTxn.coordinationType);
			$LocalParticipant participant = new $LocalParticipant(LocalParticipant.get());
			participant.$init$($strand, participantId, participatedTxn, participantProtocols);
			initiatedTxn.participants.put(participantId, participant);
			participatedTransactions.v.put(getParticipatedTransactionId($strand, transactionId, transactionBlockId),
					participatedTxn);
		}
		// The returned context always names the 2PC protocol as its coordination type, whatever
		// the initiated transaction uses.
		return transactionContext(transactionId, transactionBlockId, TwoPhaseCommitProtocol.value, registerAtURL);
	}

	// Prepares a participated transaction's local resources; one that aborted already, or whose resources vote no,
	// is aborted and forgotten
	public static BString prepareParticipatedTransaction(Strand $strand, $TwoPhaseCommitTransaction txn,
														 BString participatedTxnId) {
		// A prepared entry stays in the map for the later commit or abort. Only the no-vote path
		// calls abortResourceManagers; an entry that was already aborted is not aborted a second
		// time.
		boolean aborted = txn.state.equals(AbortedStatus.value);
		if (!aborted && internal.prepareResourceManagers($strand, txn.transactionId, txn.transactionBlockId)) {
			txn.state = PrepareResultPreparedString.value;
			return PrepareResultPreparedString.value;
		}
		if (!aborted) {
			internal.abortResourceManagers($strand, txn.transactionId, txn.transactionBlockId);
		}
		txn.state = AbortedStatus.value;
		removeParticipatedTransaction($strand, participatedTxnId);
		return AbortedStatus.value;
	}

	public static void removeParticipatedTransaction(Strand $strand, BString participatedTxnId) {
		participatedTransactions.v.remove(participatedTxnId);
	}

	public static void removeInitiatedTransaction(Strand $strand, BString transactionId) {
		initiatedTransactions.v.remove(transactionId);
	}

	public static boolean hasInitiatedTransaction(Strand $strand, BString transactionId) {
		return initiatedTransactions.v.containsKey(transactionId);
	}

	public static BString getParticipatedTransactionId(Strand $strand, BString transactionId,
													   BString transactionBlockId) {
		return StringUtils.fromString(transactionId.getValue() + ":" + transactionBlockId.getValue());
	}

	public static BString getParticipantId(Strand $strand, BString transactionBlockId) {
		return StringUtils.fromString(localParticipantId.v.getValue() + ":" + transactionBlockId.getValue());
	}

	/**
	 * Builds an error of the transaction module's Error type with err as its cause; err must be
	 * null or a BError, or the cast fails.
	 */
	public static BError prepareError(Strand $strand, BString message, Object err) {
		return new ErrorValue(ballerina.lang_0046transaction._0.constants.type_ref_types.Error.get(), message,
				(BError) err, null);
	}


	/**
	 * Locks on the cache holder class, which both client getters share, so the check and the put
	 * happen as one step and one client is built per URL. A client whose init fails is thrown as a
	 * BError and not cached, so the next call tries again.
	 */
	public static BObject getInitiatorClient(Strand $strand, BString registerAtURL) {
		synchronized (httpClientCache.class) {
			if ((Boolean) httpClientCache.v.call($strand, "hasKey", registerAtURL)) {
				return (BObject) httpClientCache.v.call($strand, "get", registerAtURL);
			}
			// A 15 s timeout, 2 retries 5 s apart
			$InitiatorClientEP initiatorEP = new $InitiatorClientEP(InitiatorClientEP.get());
			Object initResult = initiatorEP.$init$($strand, registerAtURL, new DecimalValue("15"), 2L,
					new DecimalValue("5"));
			if (initResult instanceof BError) {
				throw (BError) initResult;
			}
			httpClientCache.v.call($strand, "put", registerAtURL, initiatorEP);
			return initiatorEP;
		}
	}

	/**
	 * Caches the same way as getInitiatorClient, in the same cache keyed by URL; the config record
	 * carries the same timeout and retry settings.
	 */
	public static BObject getParticipant2pcClient(Strand $strand, BString participantURL) {
		synchronized (httpClientCache.class) {
			if ((Boolean) httpClientCache.v.call($strand, "hasKey", participantURL)) {
				return (BObject) httpClientCache.v.call($strand, "get", participantURL);
			}
			MapValue retryConfig = (MapValue) velritix.transaction._0.typedescs.$$anonType$Participant2pcClientConfig$_0.v.instantiate(new BMapInitialValueEntry[]{
					new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("count"), 2L),
					new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("interval"), new DecimalValue("5"))});
			MapValue config = (MapValue) velritix.transaction._0.typedescs.$Participant2pcClientConfig.v.instantiate(new BMapInitialValueEntry[]{
					new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("participantURL"), participantURL),
					new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("timeout"), new DecimalValue("15")),
					new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("retryConfig"), retryConfig)});
			$Participant2pcClientEP participantEP = new $Participant2pcClientEP(Participant2pcClientEP.get());
			Object initResult = participantEP.$init$($strand, config);
			if (initResult instanceof BError) {
				throw (BError) initResult;
			}
			httpClientCache.v.call($strand, "put", participantURL, participantEP);
			return participantEP;
		}
	}

	/**
	 * The participated map records a registration, so the remote register call happens once per
	 * transaction and block. On a register error nothing is stored, and the returned error has the
	 * call's error as its cause. Either way a successful call returns a context naming the 2PC
	 * protocol and the given registerAtURL.
	 */
	public static Object registerParticipantWithRemoteInitiator(Strand $strand, BString transactionId,
																BString transactionBlockId, BString registerAtURL,
																ArrayValue participantProtocols) {
		BString participatedTxnId = getParticipatedTransactionId($strand, transactionId, transactionBlockId);
		// Register with the coordinator only if this process does not take part in the transaction yet
		if (!participatedTransactions.v.containsKey(participatedTxnId)) {
			Object result = getInitiatorClient($strand, registerAtURL).call($strand, "register", transactionId,
					transactionBlockId, participantProtocols);
			if (result instanceof BError) {
				return prepareError($strand, StringUtils.fromString("Cannot register with coordinator for transaction: "
						+ transactionId.getValue()), result);
			}
			$TwoPhaseCommitTransaction twopcTxn = new $TwoPhaseCommitTransaction(TwoPhaseCommitTransaction.get());
			twopcTxn.$init$($strand, transactionId, transactionBlockId, TwoPhaseCommitProtocol.value);
			// The reply is read as a mapping, and its coordinatorProtocols list is copied into the
			// protocol array type.
			twopcTxn.coordinatorProtocols = data.toProtocolArray($strand,
					(ArrayValue) ((MapValue) result).get(StringUtils.fromString("coordinatorProtocols")));
			participatedTransactions.v.put(participatedTxnId, twopcTxn);
		}
		return transactionContext(transactionId, transactionBlockId, TwoPhaseCommitProtocol.value, registerAtURL);
	}

	/**
	 * URL of this coordinator's initiator endpoint, built from the host, the port,
	 * /balcoordinator/initiator/, the block id and the protocol name.
	 */
	public static BString getCoordinatorProtocolAt(Strand $strand, BString protocolName, BString transactionBlockId) {
		return StringUtils.fromString("http://" + coordinatorHost.v.getValue() + ":" + coordinatorPort.v
				+ "/balcoordinator/initiator/" + transactionBlockId.getValue() + "/" + protocolName.getValue());
	}

	/**
	 * Unlike getCoordinatorProtocolAt, the protocol name does not enter the URL; only the block id
	 * follows /balcoordinator/participant/2pc/.
	 */
	public static BString getParticipantProtocolAt(Strand $strand, BString protocolName, BString transactionBlockId) {
		return StringUtils.fromString("http://" + coordinatorHost.v.getValue() + ":" + coordinatorPort.v
				+ "/balcoordinator/participant/2pc/" + transactionBlockId.getValue());
	}

	/**
	 * Wraps the message in a RequestError record and answers with status 400.
	 */
	public static void respondToBadRequest(Strand $strand, BObject ep, BString msg) {
		MapValue requestError = (MapValue) velritix.transaction._0.typedescs.$RequestError.v.instantiate(new BMapInitialValueEntry[]{
				new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("errorMessage"), msg)});
		respond($strand, ep, 400L, requestError);
	}

	// Answers an HTTP caller with the status code and the record as its JSON payload
	public static void respond(Strand $strand, BObject caller, long statusCode, MapValue payload) {
		$Response res = new $Response(Response.get());
		res.set(StringUtils.fromString("statusCode"), statusCode);
		res.call($strand, "setJsonPayload", payload);
		Object result = caller.call($strand, "respond", res);
		// A failed respond is only logged to standard error and is not passed back to the caller.
		if (result instanceof BError) {
			System.err.println("Could not respond to the coordinator request: " + ((BError) result).getMessage());
		}
	}


	// default of prepareError's parameter `error? err = ()`
	public static Object $prepareError_err(final Strand $_strand$, BString message) {
		return null;
	}

	/**
	 * Adapts the scheduler's argument array, whose first element is the strand, to the
	 * participated-transactions worker.
	 */
	public static Object $lambda$_0$lambda0$(Object[] args) {
		return commons.$lambda$_0((Strand) args[0]);
	}

	/**
	 * The same adapter for the initiated-transactions worker.
	 */
	public static Object $lambda$_1$lambda1$(Object[] args) {
		return commons.$lambda$_1((Strand) args[0]);
	}
}
