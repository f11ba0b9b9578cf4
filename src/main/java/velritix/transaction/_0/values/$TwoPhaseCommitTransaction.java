/*
 * Drives two-phase commit for one transaction. Local resource managers prepare first, then remote
 * participants are prepared in two rounds, volatile and then durable, and are notified of the
 * decision; local managers are committed or aborted last. Participants live in a map keyed by
 * participant id, and prepare drops those that fail, abort, are read-only or have already
 * committed, so later notification reaches only the rest. state and possibleMixedOutcome are
 * shared across these calls. $init$ must run before any other method, since it creates the map and
 * the protocol list.
 */
package velritix.transaction._0.values;

import ballerina.time._2.time_apis;
import velritix.transaction._0._2pc_transaction;
import velritix.transaction._0.commons;
import velritix.transaction._0.internal;
import velritix.transaction.constants.array_types.ProtocolUnionArrayType;
import velritix.transaction.constants.strings.AbortDecisionString;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.ActiveStatus;
import velritix.transaction.constants.strings.CommitDecisionString;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction.constants.strings.DurableStr;
import velritix.transaction.constants.strings.HazardStr;
import velritix.transaction.constants.strings.MixedStr;
import velritix.transaction.constants.strings.ProtocolVolatileValue;
import velritix.transaction.constants.strings.ReadOnlyStatus;
import velritix.transaction._0.types.object_types.Participant;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one transaction's coordination state as Ballerina object fields; call, get and set give
 * the runtime access to its methods and fields by name.
 */
public class $TwoPhaseCommitTransaction extends AbstractObjectValue implements BObject {

    public BString transactionId;
    public BString transactionBlockId;
    public BString coordinationType;
    public boolean isInitiated;
    /**
     * Keyed by participant id, the same key prepareParticipants reads from each participant's
     * participantId field when it removes that participant.
     */
    public MapValue<BString, Object> participants;
    public ArrayValue coordinatorProtocols;
    public ArrayValue createdTime;
    /**
     * Starts as Active. endWith and markForAbortion move it to Committed or Aborted, and it stays
     * unchanged whenever endWith returns a hazard error.
     */
    public BString state;
    /**
     * Set once any participant reports during prepare that it has already committed; it turns a
     * later abort outcome into Mixed instead of Aborted.
     */
    public boolean possibleMixedOutcome;

    public $TwoPhaseCommitTransaction(Type $type) {
        super($type);
    }

    /**
     * Sets every field to its starting value and returns null; the other methods read participants
     * and state, so this must run first.
     */
    public Object $init$(Strand $strand, BString transactionId, BString transactionBlockId, BString coordinationType) {
        this.transactionId = transactionId;
        this.transactionBlockId = transactionBlockId;
        this.coordinationType = coordinationType;
        this.isInitiated = false;
        this.participants = new MapValueImpl<>(new BMapType(Participant.get(), false));
        this.coordinatorProtocols = new ArrayValueImpl(ProtocolUnionArrayType.arrayType, new ListInitialValueEntry[0]);
        this.createdTime = time_apis.utcNow($strand);
        this.state = ActiveStatus.value;
        this.possibleMixedOutcome = false;
        return null;
    }

    /**
     * Returns Committed, Aborted, Mixed or a hazard error, all from endWith. Example: local
     * managers prepare, the volatile round gives Commit, and one durable participant answers
     * Aborted; the decision becomes Abort, and endWith notifies the remaining participants with a
     * null protocol name.
     */
    public Object twoPhaseCommit(Strand $strand) {
        Object ret;
        // Prepare local resource managers
        if (!internal.prepareResourceManagers($strand, transactionId, transactionBlockId)) {
            // A local resource voted no: abort everyone
            return endWith($strand, AbortDecisionString.value, null);
        }
        // First call prepare on all volatile participants
        BString prepareVolatilesDecision = prepareParticipants($strand, ProtocolVolatileValue.value);
        // Durable participants are prepared only after every volatile one agreed; a volatile no
        // vote skips the durable round entirely.
        if (prepareVolatilesDecision.equals(CommitDecisionString.value)) {
            // If all volatile participants voted YES, next call prepare on all durable participants
            BString prepareDurablesDecision = prepareParticipants($strand, DurableStr.value);
            if (prepareDurablesDecision.equals(CommitDecisionString.value)) {
                // All durable participants voted YES: notify(commit) all participants and commit locally
                ret = endWith($strand, CommitDecisionString.value, null);
            } else {
                // Some durable participant voted NO: notify(abort) all participants
                ret = endWith($strand, AbortDecisionString.value, null);
            }
        } else {
            // Some volatile participant voted NO: notify(abort) the volatile participants
            ret = endWith($strand, AbortDecisionString.value, ProtocolVolatileValue.value);
        }
        return ret;
    }

    /** Notifies the participants, then commits or aborts the local resource managers; gives the outcome. */
    private Object endWith(Strand $strand, BString action, BString protocolName) {
        // Notification comes first. If it fails, the hazard error is returned before any local
        // resource manager is committed or aborted, and state is left as it was.
        Object result = notifyParticipants($strand, action, protocolName);
        if (result instanceof BError) {
            // A participant could not end its branch of the transaction
            return commons.prepareError($strand, HazardStr.value, result);
        }
        // Any action other than the commit decision string falls through to the abort path.
        if (action.equals(CommitDecisionString.value)) {
            if (!internal.commitResourceManagers($strand, transactionId, transactionBlockId)) {
                return commons.prepareError($strand, HazardStr.value, null);
            }
            state = CommittedStatus.value;
            return CommittedStatus.value;
        }
        if (!internal.abortResourceManagers($strand, transactionId, transactionBlockId)) {
            return commons.prepareError($strand, HazardStr.value, null);
        }
        state = AbortedStatus.value;
        // Example: a participant answered Committed during prepare, which set
        // possibleMixedOutcome, and the round then aborted; this returns Mixed even though the
        // local abort succeeded.
        return possibleMixedOutcome ? MixedStr.value : AbortedStatus.value;
    }

    /**
     * An initiator only records Aborted here and leaves resource managers alone. A participant
     * aborts its local managers; if that fails, it returns an error naming the participated
     * transaction id and leaves state unchanged.
     */
    public Object markForAbortion(Strand $strand) {
        if (isInitiated) {
            state = AbortedStatus.value;
            return null;
        }
        // participant
        if (internal.abortResourceManagers($strand, transactionId, transactionBlockId)) {
            state = AbortedStatus.value;
            return null;
        }
        return commons.prepareError($strand, StringUtils.fromString(
                "Aborting local resource managers failed for participated transaction:"
                        + commons.getParticipatedTransactionId($strand, transactionId, transactionBlockId).getValue()),
                null);
    }

    /**
     * Prepares every current participant for the given protocol and returns the combined vote,
     * which is Commit unless some participant failed or answered Aborted. Each prepare must yield
     * a two-member list: the participant's answer, then the participant object itself, whose
     * participantId field is the map key used for removal.
     */
    public BString prepareParticipants(Strand $strand, BString protocol) {
        BString prepareDecision = CommitDecisionString.value;
        List<FutureValue> results = new ArrayList<>();
        // Every prepare is started on its own strand before any result is awaited, so participants
        // run concurrently.
        for (Object participant : new ArrayList<>(participants.values())) {
            results.add(Scheduler.start($strand,
                    $TwoPhaseCommitTransaction::prepare$lambda$0$,
                    participant, protocol));
        }
        // Results are awaited in start order, and each one is read even after a no vote, so every
        // failed, aborted, read-only or committed participant gets removed.
        for (FutureValue f : results) {
            ArrayValue r = (ArrayValue) f.get();
            Object result = r.get(0);
            // The id comes from the returned participant object, not from the map entry.
            BString participantId = (BString) ((BObject) r.get(1)).get(StringUtils.fromString("participantId"));
            if (result instanceof BError) {
                removeParticipant($strand, participantId, StringUtils.fromString(
                        "Could not remove prepare failed participant: " + participantId.getValue()));
                // A failed prepare counts as a no vote, and the participant is dropped, so it
                // receives no later notify.
                prepareDecision = AbortDecisionString.value;
            } else if (CommittedStatus.value.equals(result)) {
                // It has already committed: a failed prepare now means a mixed outcome. No notify for it.
                possibleMixedOutcome = true;
                removeParticipant($strand, participantId, StringUtils.fromString(
                        "Could not remove committed participant: " + participantId.getValue()));
            } else if (ReadOnlyStatus.value.equals(result)) {
                removeParticipant($strand, participantId, StringUtils.fromString(
                        "Could not remove read-only participant: " + participantId.getValue()));
            } else if (AbortedStatus.value.equals(result)) {
                // No notify(abort) to the participant that aborted
                removeParticipant($strand, participantId, StringUtils.fromString(
                        "Could not remove aborted participant: " + participantId.getValue()));
                prepareDecision = AbortDecisionString.value;
            }
        }
        // Any other answer keeps the participant for notification and leaves the decision
        // unchanged. Example: answers of prepared, read-only and an error give Abort and leave
        // only the first participant in the map.
        return prepareDecision;
    }

    /**
     * Sends the action to every remaining participant concurrently, passing protocolName along; it
     * is null when no protocol is singled out. Returns Committed for a commit action and Aborted
     * for any other, unless a notify returned an error.
     */
    public Object notifyParticipants(Strand $strand, BString action, BString protocolName) {
        Object notifyResult = action.equals(CommitDecisionString.value) ? CommittedStatus.value : AbortedStatus.value;
        List<FutureValue> results = new ArrayList<>();
        for (Object participant : new ArrayList<>(participants.values())) {
            results.add(Scheduler.start($strand,
                    $TwoPhaseCommitTransaction::notify$lambda$1$,
                    participant, action, protocolName));
        }
        for (FutureValue f : results) {
            Object result = f.get();
            // Every future is still awaited. When several fail, the last error in the map's
            // iteration order is the one returned.
            if (result instanceof BError) {
                notifyResult = result;
            }
        }
        return notifyResult;
    }

    public Object abortInitiatorTransaction(Strand $strand) {
        // Uses a null protocol name, so every participant still in the map is notified before the
        // local managers abort.
        return endWith($strand, AbortDecisionString.value, null);
    }

    public void removeParticipant(Strand $strand, BString participantId, BString failedMessage) {
        // A missing id is only reported on standard error; no exception is raised, and the
        // caller's decision logic goes on.
        if (participants.remove(participantId) == null) {
            System.err.println(failedMessage.getValue());
        }
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        // Dispatches by method name; an unknown name throws an ErrorValue.
        switch ($funcName) {
            case "$init$":
                // With only two arguments, coordinationType comes from the module's default
                // function for that parameter, called with the first two arguments.
                return $init$($strand, (BString) args[0], (BString) args[1], args.length > 2 ? (BString) args[2]
                        : _2pc_transaction.$TwoPhaseCommitTransaction_$init$_coordinationType($strand,
                        (BString) args[0], (BString) args[1]));
            case "twoPhaseCommit":
                return twoPhaseCommit($strand);
            case "markForAbortion":
                return markForAbortion($strand);
            case "prepareParticipants":
                return prepareParticipants($strand, (BString) args[0]);
            case "notifyParticipants":
                return notifyParticipants($strand, (BString) args[0], (BString) args[1]);
            case "abortInitiatorTransaction":
                return abortInitiatorTransaction($strand);
            case "removeParticipant":
                removeParticipant($strand, (BString) args[0], (BString) args[1]);
                // removeParticipant is void, so the dispatcher returns null for it.
                return null;
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        String $fieldName = fieldName.getValue();
        // Boolean fields come back boxed; an unknown name throws an ErrorValue.
        switch ($fieldName) {
            case "transactionId":
                return transactionId;
            case "transactionBlockId":
                return transactionBlockId;
            case "coordinationType":
                return coordinationType;
            case "isInitiated":
                return isInitiated;
            case "participants":
                return participants;
            case "coordinatorProtocols":
                return coordinatorProtocols;
            case "createdTime":
                return createdTime;
            case "state":
                return state;
            case "possibleMixedOutcome":
                return possibleMixedOutcome;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
        }
    }

    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        // checkFieldUpdate runs before the name is matched, so it sees every attempted write,
        // including writes to names the switch rejects.
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        // Only these four fields are writable. transactionId, transactionBlockId,
        // coordinationType, participants and createdTime can be read through get, but a write to
        // any of them reaches the default branch and throws, unless checkFieldUpdate has already
        // rejected it.
        switch ($fieldName) {
            case "isInitiated":
                isInitiated = (Boolean) value;
                return;
            case "coordinatorProtocols":
                coordinatorProtocols = (ArrayValue) value;
                return;
            case "state":
                state = (BString) value;
                return;
            case "possibleMixedOutcome":
                possibleMixedOutcome = (Boolean) value;
                return;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
        }
    }

    /**
     * Expects args to hold the strand, the participant object and the protocol, in that order, and
     * calls the participant's prepare with the protocol.
     */
    public static Object prepare$lambda$0$(Object[] args) {
        return ((BObject) args[1]).call((Strand) args[0], "prepare",
                (new Object[]{args[2]}));
    }

    /**
     * Uses the same layout plus a fourth slot, and calls the participant's notify with the action
     * and the protocol name.
     */
    public static Object notify$lambda$1$(Object[] args) {
        return ((BObject) args[1]).call((Strand) args[0], "notify",
                (new Object[]{args[2], args[3]}));
    }
}
