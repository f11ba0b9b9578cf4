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

public class $generated0 {

	public static BString $LocalProtocol_$r$LocalProtocol$r$name(final Strand $_strand$) {
		BString name0 = DefaultString.value;
		return name0;
	}

	public static BString $RemoteProtocol_$r$RemoteProtocol$r$name(final Strand $_strand$) {
		BString name1 = DefaultString.value;
		return name1;
	}

	public static BString $RemoteProtocol_$r$RemoteProtocol$r$url(final Strand $_strand$) {
		BString url0 = DefaultString.value;
		return url0;
	}

	public static long $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$count(
			final Strand $_strand$) {
		long count0 = 0;
		return count0;
	}

	public static DecimalValue $$anonType$InitiatorClientConfig$_0_$r$$anonType$InitiatorClientConfig$_0$r$interval(
			final Strand $_strand$) {
		DecimalValue interval0 = new DecimalValue("0");
		return interval0;
	}

	public static BString $InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL(final Strand $_strand$) {
		BString registerAtURL0 = DefaultString.value;
		return registerAtURL0;
	}

	public static DecimalValue $InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout(final Strand $_strand$) {
		DecimalValue timeout0 = new DecimalValue("0");
		return timeout0;
	}

	public static MapValue $InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig(final Strand $_strand$) {
		long count0 = 0;
		DecimalValue interval0 = new DecimalValue("0");
		return (MapValue) $$anonType$InitiatorClientConfig$_0.v.instantiate(new BMapInitialValueEntry[]
				{new MappingInitialValueEntry.KeyValueEntry(CountKey.value, count0),
						new MappingInitialValueEntry.KeyValueEntry(IntervalKey.value, interval0)});
	}

	public static BString $RegistrationResponse_$r$RegistrationResponse$r$transactionId(final Strand $_strand$) {
		BString transactionId0 = DefaultString.value;
		return transactionId0;
	}

	public static ArrayValue $RegistrationResponse_$r$RegistrationResponse$r$coordinatorProtocols(
			final Strand $_strand$) {
		ArrayValue coordinatorProtocols0 = null;
		coordinatorProtocols0 = new ArrayValueImpl(RemoteProtocolArrayType.arrayType,
				new ListInitialValueEntry[]{},
				$RemoteProtocol.v);
		return coordinatorProtocols0;
	}

	public static long $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count(
			final Strand $_strand$) {
		long count1 = 0;
		return count1;
	}

	public static DecimalValue $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval(
			final Strand $_strand$) {
		DecimalValue interval1 = new DecimalValue("0");
		return interval1;
	}

	public static BString $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL(
			final Strand $_strand$) {
		BString participantURL0 = DefaultString.value;
		return participantURL0;
	}

	public static DecimalValue $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout(
			final Strand $_strand$) {
		DecimalValue timeout1 = new DecimalValue("0");
		return timeout1;
	}

	public static MapValue $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig(
			final Strand $_strand$) {
		long count1 = 0;
		DecimalValue interval1 = new DecimalValue("0");
		return (MapValue) $$anonType$Participant2pcClientConfig$_0.v.instantiate(new BMapInitialValueEntry[]
				{new MappingInitialValueEntry.KeyValueEntry(CountKey.value, count1),
						new MappingInitialValueEntry.KeyValueEntry(IntervalKey.value, interval1)});
	}

	public static BString $PrepareResponse_$r$PrepareResponse$r$message(final Strand $_strand$) {
		BString message0 = DefaultString.value;
		return message0;
	}

	public static BString $NotifyResponse_$r$NotifyResponse$r$message(final Strand $_strand$) {
		BString message1 = DefaultString.value;
		return message1;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$contextVersion(final Strand $_strand$) {
		BString contextVersion0 = SpecVersion.value;
		return contextVersion0;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$transactionId(final Strand $_strand$) {
		BString transactionId1 = DefaultString.value;
		return transactionId1;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$transactionBlockId(final Strand $_strand$) {
		BString transactionBlockId0 = DefaultString.value;
		return transactionBlockId0;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$coordinationType(final Strand $_strand$) {
		BString coordinationType0 = DefaultString.value;
		return coordinationType0;
	}

	public static BString $TransactionContext_$r$TransactionContext$r$registerAtURL(final Strand $_strand$) {
		BString registerAtURL1 = DefaultString.value;
		return registerAtURL1;
	}

	public static BString $RegistrationRequest_$r$RegistrationRequest$r$transactionId(final Strand $_strand$) {
		BString transactionId2 = DefaultString.value;
		return transactionId2;
	}

	public static BString $RegistrationRequest_$r$RegistrationRequest$r$participantId(final Strand $_strand$) {
		BString participantId0 = DefaultString.value;
		return participantId0;
	}

	public static ArrayValue $RegistrationRequest_$r$RegistrationRequest$r$participantProtocols(
			final Strand $_strand$) {
		ArrayValue participantProtocols0 = null;
		participantProtocols0 = new ArrayValueImpl(
				RemoteProtocolArrayType.arrayType,
				new ListInitialValueEntry[]{},
				$RemoteProtocol.v);
		return participantProtocols0;
	}

	public static BString $RequestError_$r$RequestError$r$errorMessage(final Strand $_strand$) {
		BString errorMessage0 = DefaultString.value;
		return errorMessage0;
	}

	public static BString $PrepareRequest_$r$PrepareRequest$r$transactionId(final Strand $_strand$) {
		BString transactionId3 = DefaultString.value;
		return transactionId3;
	}

	public static BString $NotifyRequest_$r$NotifyRequest$r$transactionId(final Strand $_strand$) {
		BString transactionId4 = DefaultString.value;
		return transactionId4;
	}

	public static BString $NotifyRequest_$r$NotifyRequest$r$message(final Strand $_strand$) {
		BString message2 = DefaultString.value;
		return message2;
	}

}
