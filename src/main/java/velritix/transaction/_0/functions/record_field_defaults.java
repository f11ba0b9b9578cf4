/*
 * Static supplier methods, each returning a fixed starting value of a Ballerina runtime type: a
 * string constant, zero as a long or decimal, an empty array typed for remote-protocol records, or
 * a mapping with count 0 and interval 0. Every method takes a Strand and only reads constants and
 * typedescs, so the methods can be called in any order. Object results (decimals, arrays, maps)
 * are built anew on each call, so a caller that changes one result never alters what a later call
 * returns.
 */
package velritix.transaction._0.functions;

import velritix.transaction.constants.array_types.RemoteProtocolArrayType;
import velritix.transaction.constants.strings.SpecVersion;
import velritix.transaction.constants.strings.DefaultString;
import velritix.transaction.constants.strings.CountKey;
import velritix.transaction.constants.strings.IntervalKey;
import velritix.transaction._0.typedescs.$$anonType$InitiatorClientConfig$_0;
import velritix.transaction._0.typedescs.$$anonType$Participant2pcClientConfig$_0;
import velritix.transaction._0.typedescs.$RemoteProtocol;

import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;

public class record_field_defaults {

	/**
	 * Most string suppliers here return the same shared DefaultString.value object, not a copy;
	 * only contextVersion returns something else.
	 */
	public static BString $LocalProtocol_$r$LocalProtocol$r$name(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $RemoteProtocol_$r$RemoteProtocol$r$name(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $RemoteProtocol_$r$RemoteProtocol$r$url(final Strand $_strand$) {
		return DefaultString.value;
	}

	/**
	 * The int literal 0 widens to long 0L, the same value the retryConfig builders below store
	 * under CountKey.
	 */
	public static long $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count(
			final Strand $_strand$) {
		return 0;
	}

	/**
	 * Decimal zero is parsed from the string "0" on every call, so each call returns a new
	 * DecimalValue.
	 */
	public static DecimalValue $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$interval(
			final Strand $_strand$) {
		return new DecimalValue("0");
	}

	public static BString $InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static DecimalValue $InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout(final Strand $_strand$) {
		return new DecimalValue("0");
	}

	public static MapValue $InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig(final Strand $_strand$) {
		// Instantiates the anonymous record typedesc with two initial entries, CountKey to 0L and
		// IntervalKey to decimal 0, the same values the separate count and interval suppliers
		// above return. The result is cast to MapValue for the return type.
		return (MapValue) $$anonType$InitiatorClientConfig$_0.v.instantiate(new BMapInitialValueEntry[]
				{new MappingInitialValueEntry.KeyValueEntry(CountKey.value, 0L),
						new MappingInitialValueEntry.KeyValueEntry(IntervalKey.value, new DecimalValue("0"))});
	}

	public static BString $RegistrationResponse_$r$RegistrationResponse$r$transactionId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static ArrayValue $RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols(
			final Strand $_strand$) {
		// Builds a zero-length list typed by RemoteProtocolArrayType, passing $RemoteProtocol.v as
		// the typedesc argument. The empty ListInitialValueEntry array supplies no members, so the
		// size starts at 0.
		return new ArrayValueImpl(RemoteProtocolArrayType.arrayType,
				new ListInitialValueEntry[]{},
				$RemoteProtocol.v);
	}

	/**
	 * Follows the InitiatorClientConfig anonymous-type count supplier: it returns long zero and is
	 * paired with the decimal-zero interval supplier that follows.
	 */
	public static long $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count(
			final Strand $_strand$) {
		return 0;
	}

	public static DecimalValue $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval(
			final Strand $_strand$) {
		return new DecimalValue("0");
	}

	public static BString $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL(
			final Strand $_strand$) {
		return DefaultString.value;
	}

	public static DecimalValue $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout(
			final Strand $_strand$) {
		return new DecimalValue("0");
	}

	public static MapValue $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig(
			final Strand $_strand$) {
		// Same two-entry construction as the initiator retryConfig, but through the
		// Participant2pcClientConfig anonymous typedesc, so the map is instantiated from that
		// record type.
		return (MapValue) $$anonType$Participant2pcClientConfig$_0.v.instantiate(new BMapInitialValueEntry[]
				{new MappingInitialValueEntry.KeyValueEntry(CountKey.value, 0L),
						new MappingInitialValueEntry.KeyValueEntry(IntervalKey.value, new DecimalValue("0"))});
	}

	public static BString $PrepareResponse_$r$PrepareResponse$r$message(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $NotifyResponse_$r$NotifyResponse$r$message(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$contextVersion(final Strand $_strand$) {
		// This supplier returns SpecVersion.value, so its result differs from every other string
		// supplier in this class.
		return SpecVersion.value;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$transactionId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$transactionBlockId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$coordinationType(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$registerAtURL(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $RegistrationRequest_$r$RegistrationRequest$r$transactionId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $RegistrationRequest_$r$RegistrationRequest$r$participantId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static ArrayValue $RegistrationRequest_$r$RegistrationRequest$r$participantProtocols(
			final Strand $_strand$) {
		// Each call builds its own new empty array, separate from the coordinatorProtocols
		// supplier's, so adding members to one never changes the other.
		return new ArrayValueImpl(
				RemoteProtocolArrayType.arrayType,
				new ListInitialValueEntry[]{},
				$RemoteProtocol.v);
	}

	public static BString $RequestError_$r$RequestError$r$errorMessage(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $PrepareRequest_$r$PrepareRequest$r$transactionId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $NotifyRequest_$r$NotifyRequest$r$transactionId(final Strand $_strand$) {
		return DefaultString.value;
	}

	public static BString $NotifyRequest_$r$NotifyRequest$r$message(final Strand $_strand$) {
		return DefaultString.value;
	}

}
