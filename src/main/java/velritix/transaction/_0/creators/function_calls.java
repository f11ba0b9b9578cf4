/*
 * Routes a call made by function name to the static Java method that implements it, so a caller
 * holding only a name string and an argument array can reach any function listed here. The switch
 * matches the exact name, takes entries from args by position, casts each one to the type the
 * target expects, and passes the current Strand first on every call. Targets with a result return
 * it as Object, and the void ones are run and then answered with an explicit null. A name with no
 * case ends in a thrown ErrorValue rather than a null result.
 */
package velritix.transaction._0.creators;

import velritix.transaction._0.$_init;
import velritix.transaction._0._2pc_transaction;
import velritix.transaction._0.commons;
import velritix.transaction._0.data;
import velritix.transaction._0.functions.record_field_defaults;
import velritix.transaction._0.internal;
import velritix.transaction._0.service_initiator;
import velritix.transaction._0.transaction_block;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class function_calls {
    /**
     * No fields are read or written, so each call depends only on its three parameters. args must
     * hold at least as many entries as the chosen target reads, or the array access throws
     * ArrayIndexOutOfBoundsException before the target runs. Any extra entries are ignored.
     */
    public static Object call(Strand strand, String functionName, Object[] args) {
        // A Java switch on a String compares the hash code and then calls equals, so matching is
        // exact and case-sensitive: "NotifyAbort" falls through to the error below. A null
        // functionName never gets that far, because switching on a null String throws
        // NullPointerException first.
        switch (functionName) {
            case "getCoordinationTypeToProtocolsMap":
                // Cases whose target takes only the strand never read args, so for them args may
                // be empty or even null without failing.
                return service_initiator.getCoordinationTypeToProtocolsMap(strand);
            case "prepareError":
                // Only args[0] is cast, and args[1] passes through as a plain Object, so checking
                // its type is left to prepareError. A null entry survives any of these casts,
                // because a Java cast of null succeeds, so null checks are up to each target.
                return commons.prepareError(strand, (BString) args[0], args[1]);
            case "getRollbackHandlerList":
                return internal.getRollbackHandlerList(strand);
            case "$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL":
                // Labels of the shape $X_$r$X$r$y dispatch to record_field_defaults with the
                // strand alone. Whatever args holds is ignored for every one of them.
                return record_field_defaults.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL(strand);
            case "notifyAbort":
                // For void targets the dispatcher returns null itself, so a caller cannot tell a
                // void function from one that returned null.
                internal.notifyAbort(strand, (BString) args[0]);
                return null;
            case "$RegistrationRequest_$r$RegistrationRequest$r$transactionId":
                return record_field_defaults.$RegistrationRequest_$r$RegistrationRequest$r$transactionId(strand);
            case "$rollbackTransaction_err":
                return internal.$rollbackTransaction_err(strand, (BString) args[0]);
            case "isTransactional":
                return internal.isTransactional(strand);
            case "$prepareError_err":
                return commons.$prepareError_err(strand, (BString) args[0]);
            case "$TransactionContext_$r$TransactionContext$r$coordinationType":
                return record_field_defaults.$TransactionContext_$r$TransactionContext$r$coordinationType(strand);
            case "isValidCoordinationType":
                return commons.isValidCoordinationType(strand, (BString) args[0]);
            case "$RemoteProtocol_$r$RemoteProtocol$r$name":
                return record_field_defaults.$RemoteProtocol_$r$RemoteProtocol$r$name(strand);
            case "getRollbackOnlyError":
                return internal.getRollbackOnlyError(strand);
            case "$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType":
                // Both slots are cast before the call, left to right, so a wrong type in either
                // slot throws ClassCastException before the target runs.
                return _2pc_transaction.$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType(strand, (BString) args[0], (BString) args[1]);
            case "$RegistrationRequest_$r$RegistrationRequest$r$participantProtocols":
                return record_field_defaults.$RegistrationRequest_$r$RegistrationRequest$r$participantProtocols(strand);
            case "$RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols":
                return record_field_defaults.$RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols(strand);
            case "$NotifyRequest_$r$NotifyRequest$r$message":
                return record_field_defaults.$NotifyRequest_$r$NotifyRequest$r$message(strand);
            case "beginTransaction":
                // Takes four entries: args[0] uncast, then three BStrings from args[1] to args[3].
                // An args array of length 3 passes the first three reads and then fails on
                // args[3].
                return transaction_block.beginTransaction(strand, args[0], (BString) args[1], (BString) args[2], (BString) args[3]);
            case "$PrepareRequest_$r$PrepareRequest$r$transactionId":
                return record_field_defaults.$PrepareRequest_$r$PrepareRequest$r$transactionId(strand);
            case "$setTransactionContext_prevAttempt":
                // MapValueImpl is cast as a raw type, so the map's key and value types are not
                // checked here, only its class.
                return internal.$setTransactionContext_prevAttempt(strand, (MapValueImpl) args[0]);
            case "respondToBadRequest":
                // args[0] must be a BObject and args[1] a BString. The call's effect is its only
                // outcome, and the caller gets null.
                commons.respondToBadRequest(strand, (BObject) args[0], (BString) args[1]);
                return null;
            case "$rollbackTransaction_shouldRetry":
                return internal.$rollbackTransaction_shouldRetry(strand, (BString) args[0], args[1]);
            case "$moduleInit":
                // $moduleInit, $moduleStart and $moduleExecute all go to $_init with the strand
                // only. This dispatcher keeps no record of earlier calls, so it enforces no order
                // among them.
                return $_init.$moduleInit(strand);
            case "setTransactionContext":
                // Void. args[0] is cast to a raw MapValueImpl and args[1] is forwarded uncast.
                internal.setTransactionContext(strand, (MapValueImpl) args[0], args[1]);
                return null;
            case "$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count":
                return record_field_defaults.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count(strand);
            case "notifyRemoteParticipantOnFailure":
                transaction_block.notifyRemoteParticipantOnFailure(strand);
                return null;
            case "$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig":
                return record_field_defaults.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig(strand);
            case "$moduleStart":
                return $_init.$moduleStart(strand);
            case "isRegisteredParticipant":
                return commons.isRegisteredParticipant(strand, (BString) args[0], (MapValueImpl) args[1]);
            case "getCommitHandlerList":
                return internal.getCommitHandlerList(strand);
            case "getTransactionCleanupTimeout":
                return internal.getTransactionCleanupTimeout(strand);
            case "registerLocalParticipantWithInitiator":
                return commons.registerLocalParticipantWithInitiator(strand, (BString) args[0], (BString) args[1], (BString) args[2]);
            case "protoName":
                // args[0] is forwarded uncast, so protoName receives whatever Object the caller
                // placed first.
                return commons.protoName(strand, args[0]);
            case "$gen$&0046&0060stop&0062":
                // This case label spells the name with & escapes where the Java method identifier
                // uses _. Callers must pass the label form exactly, since only the string is
                // matched.
                return $_init.$gen$_0046_0060stop_0062(strand);
            case "$PrepareResponse_$r$PrepareResponse$r$message":
                return record_field_defaults.$PrepareResponse_$r$PrepareResponse$r$message(strand);
            case "removeInitiatedTransaction":
                commons.removeInitiatedTransaction(strand, (BString) args[0]);
                return null;
            // This label differs from the earlier TwoPhaseCommitTransaction_init_coordinationType
            // case and reaches a separate method, though both take the same two BStrings.
            case "$TwoPhaseCommitTransaction_$init$_coordinationType":
                return _2pc_transaction.$TwoPhaseCommitTransaction_$init$_coordinationType(strand, (BString) args[0], (BString) args[1]);
            case "createTrxContextFromGlobalID":
                transaction_block.createTrxContextFromGlobalID(strand);
                return null;
            case "getAndClearFailure":
                return internal.getAndClearFailure(strand);
            case "createTransactionContext":
                return commons.createTransactionContext(strand, (BString) args[0], (BString) args[1]);
            case "getParticipatedTransactionId":
                return commons.getParticipatedTransactionId(strand, (BString) args[0], (BString) args[1]);
            case "$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count":
                return record_field_defaults.$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count(strand);
            case "toProtocolArray":
                // The cast requires args[0] to be an ArrayValue. Any other kind of value throws
                // ClassCastException here.
                return data.toProtocolArray(strand, (ArrayValue) args[0]);
            case "getInitiatorClient":
                return commons.getInitiatorClient(strand, (BString) args[0]);
            case "$TransactionContext_$r$TransactionContext$r$registerAtURL":
                return record_field_defaults.$TransactionContext_$r$TransactionContext$r$registerAtURL(strand);
            case "uuid":
                return internal.uuid(strand);
            case "$RegistrationResponse_$r$RegistrationResponse$r$transactionId":
                return record_field_defaults.$RegistrationResponse_$r$RegistrationResponse$r$transactionId(strand);
            case "protocolCompatible":
                // Mixed argument kinds: args[0] as a BString and args[1] as an ArrayValue, in that
                // order.
                return commons.protocolCompatible(strand, (BString) args[0], (ArrayValue) args[1]);
            case "getHostAddress":
                return internal.getHostAddress(strand);
            case "checkIfTransactional":
                internal.checkIfTransactional(strand);
                return null;
            case "$moduleExecute":
                return $_init.$moduleExecute(strand);
            case "$NotifyResponse_$r$NotifyResponse$r$message":
                return record_field_defaults.$NotifyResponse_$r$NotifyResponse$r$message(strand);
            case "abortResourceManagers":
                return internal.abortResourceManagers(strand, (BString) args[0], (BString) args[1]);
            case "$TransactionContext_$r$TransactionContext$r$transactionBlockId":
                return record_field_defaults.$TransactionContext_$r$TransactionContext$r$transactionBlockId(strand);
            case "getCoordinatorProtocolAt":
                return commons.getCoordinatorProtocolAt(strand, (BString) args[0], (BString) args[1]);
            case "$gen$&0046&0060start&0062":
                // Same & spelling rule as the other $gen$ labels.
                return $_init.$gen$_0046_0060start_0062(strand);
            case "$TransactionContext_$r$TransactionContext$r$contextVersion":
                return record_field_defaults.$TransactionContext_$r$TransactionContext$r$contextVersion(strand);
            case "getAvailablePort":
                return internal.getAvailablePort(strand);
            case "beginRemoteParticipant":
                transaction_block.beginRemoteParticipant(strand, (BString) args[0]);
                return null;
            case "$RegistrationRequest_$r$RegistrationRequest$r$participantId":
                return record_field_defaults.$RegistrationRequest_$r$RegistrationRequest$r$participantId(strand);
            case "$LocalProtocol_$r$LocalProtocol$r$name":
                return record_field_defaults.$LocalProtocol_$r$LocalProtocol$r$name(strand);
            case "$startTransaction_prevAttempt":
                return internal.$startTransaction_prevAttempt(strand, (BString) args[0]);
            case "getParticipant2pcClient":
                return commons.getParticipant2pcClient(strand, (BString) args[0]);
            case "startTransaction":
                // args[1] is forwarded uncast after the BString in args[0].
                return internal.startTransaction(strand, (BString) args[0], args[1]);
            case "removeParticipatedTransaction":
                commons.removeParticipatedTransaction(strand, (BString) args[0]);
                return null;
            case "notifyCommit":
                return internal.notifyCommit(strand, (BString) args[0], (BString) args[1]);
            case "externToString":
                return internal.externToString(strand, (BObject) args[0]);
            case "setContextAsNonTransactional":
                internal.setContextAsNonTransactional(strand);
                return null;
            case "getParticipantProtocolAt":
                return commons.getParticipantProtocolAt(strand, (BString) args[0], (BString) args[1]);
            case "commitResourceManagers":
                return internal.commitResourceManagers(strand, (BString) args[0], (BString) args[1]);
            case "hasInitiatedTransaction":
                return commons.hasInitiatedTransaction(strand, (BString) args[0]);
            case "cleanResourceManagers":
                internal.cleanResourceManagers(strand, (BString) args[0], (BString) args[1]);
                return null;
            case "$InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL":
                return record_field_defaults.$InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL(strand);
            case "$RequestError_$r$RequestError$r$errorMessage":
                return record_field_defaults.$RequestError_$r$RequestError$r$errorMessage(strand);
            case "registerRemoteParticipant":
                return transaction_block.registerRemoteParticipant(strand, (BString) args[0]);
            case "rollbackTransaction":
                // Void. The third entry must be a boxed Boolean, so any other wrapper, for example
                // an Integer used as a flag, throws ClassCastException at the cast.
                internal.rollbackTransaction(strand, (BString) args[0], args[1], (Boolean) args[2]);
                return null;
            case "prepareResourceManagers":
                return internal.prepareResourceManagers(strand, (BString) args[0], (BString) args[1]);
            case "$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval":
                return record_field_defaults.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval(strand);
            case "$NotifyRequest_$r$NotifyRequest$r$transactionId":
                return record_field_defaults.$NotifyRequest_$r$NotifyRequest$r$transactionId(strand);
            case "$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout":
                return record_field_defaults.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout(strand);
            case "abortTransaction":
                return transaction_block.abortTransaction(strand, (BString) args[0], (BString) args[1]);
            case "startTransactionCoordinator":
                return internal.startTransactionCoordinator(strand);
            case "$InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig":
                return record_field_defaults.$InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig(strand);
            case "registerParticipantWithRemoteInitiator":
                // The widest call here: args[0] through args[2] are cast to BString and args[3] to
                // ArrayValue, so args needs at least four entries.
                return commons.registerParticipantWithRemoteInitiator(strand, (BString) args[0], (BString) args[1], (BString) args[2], (ArrayValue) args[3]);
            case "$TransactionContext_$r$TransactionContext$r$transactionId":
                return record_field_defaults.$TransactionContext_$r$TransactionContext$r$transactionId(strand);
            case "cleanupTransactions":
                return commons.cleanupTransactions(strand);
            case "$RemoteProtocol_$r$RemoteProtocol$r$url":
                return record_field_defaults.$RemoteProtocol_$r$RemoteProtocol$r$url(strand);
            case "cleanupTransactionContext":
                internal.cleanupTransactionContext(strand, (BString) args[0]);
                return null;
            case "$InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout":
                return record_field_defaults.$InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout(strand);
            case "externToMillisecondsInt":
                return internal.externToMillisecondsInt(strand, (BObject) args[0]);
            case "getParticipantId":
                return commons.getParticipantId(strand, (BString) args[0]);
            case "$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$interval":
                return record_field_defaults.$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$interval(strand);
            case "$gen$&0046&0060init&0062":
                // Third $gen$ label, again matched only in its & form.
                return $_init.$gen$_0046_0060init_0062(strand);
            case "$lambda$_0":
                // $lambda$_0 and $lambda$_1 are void and take only the strand, so each returns
                // null after running.
                commons.$lambda$_0(strand);
                return null;
            case "$lambda$_1":
                commons.$lambda$_1(strand);
                return null;
            case "endTransaction":
                return transaction_block.endTransaction(strand, (BString) args[0], (BString) args[1]);
            case "getTransactionAutoCommitTimeout":
                // The last case. Cases have no order dependence, and Java rejects duplicate labels
                // at compile time, so each name maps to exactly one target.
                return internal.getTransactionAutoCommitTimeout(strand);
        }
        // Reached only when no label matches. For example, call(strand, "foo", args) throws an
        // ErrorValue whose message is "No such function: foo".
        throw new ErrorValue(StringUtils.fromString("No such function: " + functionName));
    }
}
