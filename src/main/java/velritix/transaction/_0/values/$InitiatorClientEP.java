/*
 * Registers this node as a participant with a remote initiator. It wraps an HTTP client pointed at
 * registerAtURL and sends one RegistrationRequest per register call. $init$ must run before
 * register because it creates httpClient. It builds an InitiatorClientConfig record holding the
 * timeout and retry settings, passes it to the HTTP client's own $init$, and returns that call's
 * result. register posts to the base URL and turns the reply into a RegistrationResponse or an
 * error value.
 */
package velritix.transaction._0.values;

import ballerina.http._2.types.object_types.Client;
import ballerina.http._2.values.$Client;
import velritix.transaction._0.commons;
import velritix.transaction._0.constants.type_ref_types.RegistrationResponse;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.utils.ValueUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;

public class $InitiatorClientEP extends AbstractObjectValue implements BObject {

    /**
     * Null until $init$ runs; readable through get but not assignable through set.
     */
    public BObject httpClient;

    public $InitiatorClientEP(Type $type) {
        super($type);
    }

    public Object $init$(Strand $strand, BString registerAtURL, DecimalValue timeout, long retryCount,
                         DecimalValue retryInterval) {
        // Nests the retry count and interval as the config's retryConfig record.
        MapValue retryConfig = (MapValue) velritix.transaction._0.typedescs.$$anonType$InitiatorClientConfig$_0.v.instantiate(
                new BMapInitialValueEntry[]{
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("count"), retryCount),
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("interval"), retryInterval)});
        MapValue config = (MapValue) velritix.transaction._0.typedescs.$InitiatorClientConfig.v.instantiate(
                new BMapInitialValueEntry[]{
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("registerAtURL"), registerAtURL),
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("timeout"), timeout),
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("retryConfig"), retryConfig)});
        this.httpClient = new $Client(Client.get());
        // Returns the HTTP client's init result unchanged, so an init error reaches the caller.
        return this.httpClient.call($strand, "$init$", registerAtURL, config);
    }

    public Object register(Strand $strand, BString transactionId, BString transactionBlockId,
                           ArrayValue participantProtocols) {
        // participantId comes from commons.getParticipantId on the block id, so the initiator sees
        // the same id on every registration from this block.
        MapValue regReq = (MapValue) velritix.transaction._0.typedescs.$RegistrationRequest.v.instantiate(
                new BMapInitialValueEntry[]{
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("transactionId"), transactionId),
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("participantId"),
                                commons.getParticipantId($strand, transactionBlockId)),
                        new MappingInitialValueEntry.KeyValueEntry(StringUtils.fromString("participantProtocols"),
                                participantProtocols)});
        // The empty path posts to registerAtURL itself; a transport failure comes back as a BError
        // and is returned as is.
        Object res = httpClient.call($strand, "post", StringUtils.fromString(""), regReq);
        if (res instanceof BError) {
            return res;
        }
        long statusCode = (Long) ((BObject) res).get(StringUtils.fromString("statusCode"));
        // The body is read before the status check so that a failed registration can still report
        // the initiator's errorMessage.
        Object payload = ((BObject) res).call($strand, "getJsonPayload");
        // When the status is not 200, a map body with a string errorMessage supplies the error
        // text. Otherwise the text is built, e.g. "Registration for transaction: T1 failed
        // response code: 400".
        if (statusCode != 200) {
            // The initiator answers a RequestError
            Object message = payload instanceof MapValue ? ((MapValue) payload).get(StringUtils.fromString("errorMessage"))
                    : null;
            return new ErrorValue(message instanceof BString ? (BString) message : StringUtils.fromString(
                    "Registration for transaction: " + transactionId.getValue() + " failed response code: " + statusCode));
        }
        // A 200 reply whose body can't be read as JSON returns that payload error.
        if (payload instanceof BError) {
            return payload;
        }
        // The JSON body is converted to the RegistrationResponse type before it is returned.
        return ValueUtils.convert(payload, RegistrationResponse.get());
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        switch ($funcName) {
            // Arguments arrive as registerAtURL, timeout, retry count as a Long, then retry
            // interval.
            case "$init$":
                return $init$($strand, (BString) args[0], (DecimalValue) args[1], (Long) args[2],
                        (DecimalValue) args[3]);
            case "register":
                return register($strand, (BString) args[0], (BString) args[1], (ArrayValue) args[2]);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        String $fieldName = fieldName.getValue();
        // httpClient is the only readable field.
        switch ($fieldName) {
            case "httpClient":
                return httpClient;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
        }
    }

    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        // checkFieldUpdate runs before set throws for every name.
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }
}
