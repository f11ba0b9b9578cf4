/*
 * Adapts module functions to the single Object[]-in, Object-out shape that function values call:
 * each lambda method casts its arguments, strand first, and forwards them to a record-field
 * default, a parameter-default helper or an annotation builder in another class. The two
 * annotation builders here return empty maps for the prepare and notify resources. The global_vars
 * holder classes wrap several of these lambdas in FPValue objects, so the argument positions and
 * casts here must match the function types they are paired with.
 */
package velritix.transaction._0;

import velritix.transaction._0.functions.record_field_defaults;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class service_participant_2pc {

	// annotations of the 2PC participant service resource post [string transactionBlockId]/prepare (none)
	public static MapValue $annot_func$_19(final Strand $_strand$) {
		// A new map on every call, typed to hold values of any type, stands for the resource's
		// empty annotation set; with nothing to build, the strand is not read.
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of the 2PC participant service resource post [string transactionBlockId]/notify (none)
	public static MapValue $annot_func$_20(final Strand $_strand$) {
		// Same empty, freshly built map as for prepare, since notify declares no annotations
		// either.
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	/**
	 * Strand-only wrapper for the initiator service's annotation builder, which lives in
	 * service_initiator rather than in this class.
	 */
	public static Object $annot_func$_18$lambda0$(Object[] args) {
		// A non-Strand first element or an empty args array fails here with ClassCastException or
		// ArrayIndexOutOfBoundsException before anything is delegated.
		return service_initiator.$annot_func$_18((Strand) args[0]);
	}

	/**
	 * Lets the prepare resource's annotation builder above be invoked as a function value.
	 */
	public static Object $annot_func$_19$lambda1$(Object[] args) {
		return service_participant_2pc.$annot_func$_19((Strand) args[0]);
	}

	/**
	 * Lets the notify resource's annotation builder above be invoked as a function value.
	 */
	public static Object $annot_func$_20$lambda2$(Object[] args) {
		return service_participant_2pc.$annot_func$_20((Strand) args[0]);
	}

	/**
	 * Record-field default wrappers start here: each reads only args[0] as the strand, ignores any
	 * further elements, and returns whatever record_field_defaults computes, so the value's type
	 * is decided there, not here.
	 */
	public static Object $NotifyRequest_$r$NotifyRequest$r$message$lambda3$(Object[] args) {
		return record_field_defaults.$NotifyRequest_$r$NotifyRequest$r$message((Strand) args[0]);
	}

	public static Object $NotifyRequest_$r$NotifyRequest$r$transactionId$lambda4$(Object[] args) {
		return record_field_defaults.$NotifyRequest_$r$NotifyRequest$r$transactionId((Strand) args[0]);
	}

	public static Object $PrepareRequest_$r$PrepareRequest$r$transactionId$lambda5$(Object[] args) {
		return record_field_defaults.$PrepareRequest_$r$PrepareRequest$r$transactionId((Strand) args[0]);
	}

	public static Object $RequestError_$r$RequestError$r$errorMessage$lambda6$(Object[] args) {
		return record_field_defaults.$RequestError_$r$RequestError$r$errorMessage((Strand) args[0]);
	}

	public static Object $RegistrationRequest_$r$RegistrationRequest$r$participantProtocols$lambda7$(Object[] args) {
		return record_field_defaults.$RegistrationRequest_$r$RegistrationRequest$r$participantProtocols((Strand) args[0]);
	}

	public static Object $RegistrationRequest_$r$RegistrationRequest$r$participantId$lambda8$(Object[] args) {
		return record_field_defaults.$RegistrationRequest_$r$RegistrationRequest$r$participantId((Strand) args[0]);
	}

	public static Object $RegistrationRequest_$r$RegistrationRequest$r$transactionId$lambda9$(Object[] args) {
		return record_field_defaults.$RegistrationRequest_$r$RegistrationRequest$r$transactionId((Strand) args[0]);
	}

	public static Object $TransactionContext_$r$TransactionContext$r$registerAtURL$lambda10$(Object[] args) {
		return record_field_defaults.$TransactionContext_$r$TransactionContext$r$registerAtURL((Strand) args[0]);
	}

	public static Object $TransactionContext_$r$TransactionContext$r$coordinationType$lambda11$(Object[] args) {
		return record_field_defaults.$TransactionContext_$r$TransactionContext$r$coordinationType((Strand) args[0]);
	}

	public static Object $TransactionContext_$r$TransactionContext$r$transactionBlockId$lambda12$(Object[] args) {
		return record_field_defaults.$TransactionContext_$r$TransactionContext$r$transactionBlockId((Strand) args[0]);
	}

	public static Object $TransactionContext_$r$TransactionContext$r$transactionId$lambda13$(Object[] args) {
		return record_field_defaults.$TransactionContext_$r$TransactionContext$r$transactionId((Strand) args[0]);
	}

	public static Object $TransactionContext_$r$TransactionContext$r$contextVersion$lambda14$(Object[] args) {
		return record_field_defaults.$TransactionContext_$r$TransactionContext$r$contextVersion((Strand) args[0]);
	}

	public static Object $NotifyResponse_$r$NotifyResponse$r$message$lambda15$(Object[] args) {
		return record_field_defaults.$NotifyResponse_$r$NotifyResponse$r$message((Strand) args[0]);
	}

	public static Object $PrepareResponse_$r$PrepareResponse$r$message$lambda16$(Object[] args) {
		return record_field_defaults.$PrepareResponse_$r$PrepareResponse$r$message((Strand) args[0]);
	}

	/**
	 * Participant2pcClientConfig's retryConfig, timeout and participantURL defaults each get their
	 * own wrapper; the nested retry record's interval and count come from lambda20 and lambda21
	 * below.
	 */
	public static Object $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig$lambda17$(Object[] args) {
		return record_field_defaults.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig((Strand) args[0]);
	}

	public static Object $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout$lambda18$(Object[] args) {
		return record_field_defaults.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout((Strand) args[0]);
	}

	public static Object $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL$lambda19$(Object[] args) {
		return record_field_defaults.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL((Strand) args[0]);
	}

	/**
	 * Defaults for the anonymous record nested in Participant2pcClientConfig; the
	 * InitiatorClientConfig counterparts follow as lambda27 and lambda28.
	 */
	public static Object $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval$lambda20$(Object[] args) {
		return record_field_defaults.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval((Strand) args[0]);
	}

	public static Object $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count$lambda21$(Object[] args) {
		return record_field_defaults.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count((Strand) args[0]);
	}

	public static Object $RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols$lambda22$(Object[] args) {
		return record_field_defaults.$RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols((Strand) args[0]);
	}

	public static Object $RegistrationResponse_$r$RegistrationResponse$r$transactionId$lambda23$(Object[] args) {
		return record_field_defaults.$RegistrationResponse_$r$RegistrationResponse$r$transactionId((Strand) args[0]);
	}

	/**
	 * InitiatorClientConfig mirrors the participant config: separate wrappers for retryConfig,
	 * timeout and registerAtURL, then its nested interval and count.
	 */
	public static Object $InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig$lambda24$(Object[] args) {
		return record_field_defaults.$InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig((Strand) args[0]);
	}

	public static Object $InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout$lambda25$(Object[] args) {
		return record_field_defaults.$InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout((Strand) args[0]);
	}

	public static Object $InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL$lambda26$(Object[] args) {
		return record_field_defaults.$InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL((Strand) args[0]);
	}

	public static Object $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$interval$lambda27$(Object[] args) {
		return record_field_defaults.$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$interval((Strand) args[0]);
	}

	public static Object $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count$lambda28$(Object[] args) {
		return record_field_defaults.$$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count((Strand) args[0]);
	}

	public static Object $RemoteProtocol_$r$RemoteProtocol$r$url$lambda29$(Object[] args) {
		return record_field_defaults.$RemoteProtocol_$r$RemoteProtocol$r$url((Strand) args[0]);
	}

	public static Object $RemoteProtocol_$r$RemoteProtocol$r$name$lambda30$(Object[] args) {
		return record_field_defaults.$RemoteProtocol_$r$RemoteProtocol$r$name((Strand) args[0]);
	}

	public static Object $LocalProtocol_$r$LocalProtocol$r$name$lambda31$(Object[] args) {
		return record_field_defaults.$LocalProtocol_$r$LocalProtocol$r$name((Strand) args[0]);
	}

	/**
	 * From here on the wrappers carry extra arguments: args[1] and args[2] are cast to BString and
	 * passed after the strand to _2pc_transaction's coordinationType parameter default, so callers
	 * must supply at least three elements.
	 */
	public static Object $TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType$lambda32$(Object[] args) {
		return _2pc_transaction.$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType((Strand) args[0], (BString) args[1], (BString) args[2]);
	}

	/**
	 * Same three-element shape as lambda32, but forwards to the $init$ variant of the
	 * coordinationType default.
	 */
	public static Object $TwoPhaseCommitTransaction_$init$_coordinationType$lambda33$(Object[] args) {
		return _2pc_transaction.$TwoPhaseCommitTransaction_$init$_coordinationType((Strand) args[0], (BString) args[1], (BString) args[2]);
	}

	/**
	 * args[2] goes through uncast as Object, so any value reaches
	 * internal.$rollbackTransaction_shouldRetry; only args[1] must be a BString.
	 */
	public static Object $rollbackTransaction_shouldRetry$lambda34$(Object[] args) {
		return internal.$rollbackTransaction_shouldRetry((Strand) args[0], (BString) args[1], args[2]);
	}

	/**
	 * Needs two elements: the strand and a BString for internal.$rollbackTransaction_err.
	 */
	public static Object $rollbackTransaction_err$lambda35$(Object[] args) {
		return internal.$rollbackTransaction_err((Strand) args[0], (BString) args[1]);
	}

	/**
	 * args[1] must be a MapValueImpl here, unlike the string-based wrappers; any other map
	 * implementation fails the cast.
	 */
	public static Object $setTransactionContext_prevAttempt$lambda36$(Object[] args) {
		return internal.$setTransactionContext_prevAttempt((Strand) args[0], (MapValueImpl) args[1]);
	}

	/**
	 * Needs two elements: the strand and a BString, forwarded to
	 * internal.$startTransaction_prevAttempt.
	 */
	public static Object $startTransaction_prevAttempt$lambda37$(Object[] args) {
		return internal.$startTransaction_prevAttempt((Strand) args[0], (BString) args[1]);
	}

	/**
	 * Needs two elements: the strand and a BString, forwarded to commons.$prepareError_err.
	 */
	public static Object $prepareError_err$lambda38$(Object[] args) {
		return commons.$prepareError_err((Strand) args[0], (BString) args[1]);
	}
}
