/*
 * Maps a record type name to a new runtime map value of that Ballerina record type, for callers
 * that hold only the name as a string. The public entry point delegates to a private switch. Each
 * recognised name builds its matching value class around the record type returned by that type's
 * get(). Any name outside the fixed set, including one that differs only in case or spacing, ends
 * in a thrown ErrorValue instead of a null result.
 */
package velritix.transaction._0.creators;

import velritix.transaction._0.types.record_types.$anonType$InitiatorClientConfig$_0;
import velritix.transaction._0.types.record_types.InitiatorClientConfig;
import velritix.transaction._0.types.record_types.LocalProtocol;
import velritix.transaction._0.types.record_types.NotifyRequest;
import velritix.transaction._0.types.record_types.NotifyResponse;
import velritix.transaction._0.types.record_types.Participant2pcClientConfig;
import velritix.transaction._0.types.record_types.ParticipantFunctionResult;
import velritix.transaction._0.types.record_types.PrepareRequest;
import velritix.transaction._0.types.record_types.PrepareResponse;
import velritix.transaction._0.types.record_types.RegistrationRequest;
import velritix.transaction._0.types.record_types.RegistrationResponse;
import velritix.transaction._0.types.record_types.RemoteProtocol;
import velritix.transaction._0.types.record_types.RequestError;
import velritix.transaction._0.types.record_types.TransactionContext;
import velritix.transaction._0.types.record_types.TransactionParticipantConfig;
import velritix.transaction._0.values.$$anonType$InitiatorClientConfig$_0;
import velritix.transaction._0.values.$InitiatorClientConfig;
import velritix.transaction._0.values.$LocalProtocol;
import velritix.transaction._0.values.$NotifyRequest;
import velritix.transaction._0.values.$NotifyResponse;
import velritix.transaction._0.values.$Participant2pcClientConfig;
import velritix.transaction._0.values.$ParticipantFunctionResult;
import velritix.transaction._0.values.$PrepareRequest;
import velritix.transaction._0.values.$PrepareResponse;
import velritix.transaction._0.values.$RegistrationRequest;
import velritix.transaction._0.values.$RegistrationResponse;
import velritix.transaction._0.values.$RemoteProtocol;
import velritix.transaction._0.values.$RequestError;
import velritix.transaction._0.values.$TransactionContext;
import velritix.transaction._0.values.$TransactionParticipantConfig;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

public class records {
	/**
	 * Builds a new object on each call. A null name makes the string switch below throw
	 * NullPointerException instead of the ErrorValue.
	 */
	public static MapValue<String, Object> createRecordValue(String recordName) {
		return createRecordValue0(recordName);
	}

	private static MapValue<String, Object> createRecordValue0(String recordName) {
		// Matching is exact, case-sensitive string equality, so "notifyrequest" misses the
		// NotifyRequest case and falls through to the error below.
		switch (recordName) {
			case "TransactionContext":
				return new $TransactionContext<>(TransactionContext.get());
			case "InitiatorClientConfig":
				return new $InitiatorClientConfig<>(InitiatorClientConfig.get());
			case "ParticipantFunctionResult":
				return new $ParticipantFunctionResult<>(ParticipantFunctionResult.get());
			case "LocalProtocol":
				return new $LocalProtocol<>(LocalProtocol.get());
			case "RegistrationResponse":
				return new $RegistrationResponse<>(RegistrationResponse.get());
			case "PrepareResponse":
				return new $PrepareResponse<>(PrepareResponse.get());
			case "TransactionParticipantConfig":
				return new $TransactionParticipantConfig<>(TransactionParticipantConfig.get());
			case "Participant2pcClientConfig":
				return new $Participant2pcClientConfig<>(Participant2pcClientConfig.get());
			case "NotifyResponse":
				return new $NotifyResponse<>(NotifyResponse.get());
			case "PrepareRequest":
				return new $PrepareRequest<>(PrepareRequest.get());
			case "RemoteProtocol":
				return new $RemoteProtocol<>(RemoteProtocol.get());
			// This key is the full text of an anonymous record type with int count, decimal
			// interval and anydata rest fields. Callers must pass exactly this spelling, including
			// the spaces and the {| |} delimiters.
			case "record {| int count; decimal interval; anydata...; |}":
				return new $$anonType$InitiatorClientConfig$_0<>($anonType$InitiatorClientConfig$_0.get());
			case "RequestError":
				return new $RequestError<>(RequestError.get());
			case "RegistrationRequest":
				return new $RegistrationRequest<>(RegistrationRequest.get());
			case "NotifyRequest":
				return new $NotifyRequest<>(NotifyRequest.get());
			default:
				break;
		}
		// Reached only through the default branch's break, since every case returns. The message
		// includes the unmatched name, so "Foo" gives "No such record: Foo".
		throw new ErrorValue(StringUtils.fromString("No such record: " + recordName));
	}
}
