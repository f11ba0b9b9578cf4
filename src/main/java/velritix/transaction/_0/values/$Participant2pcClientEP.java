/*
 * Coordinator-side client for one participant's 2PC service. $init$ keeps the configuration and
 * opens an HTTP client at its participantURL. prepare posts a PrepareRequest to /prepare and
 * notify posts a NotifyRequest to /notify. Both hand the raw reply to messageOf, which reduces it
 * to the participant's message string or an error, following the status codes the participant
 * service uses.
 */
package velritix.transaction._0.values;

import ballerina.http._2.types.object_types.Client;
import ballerina.http._2.values.$Client;
import velritix.transaction.constants.strings.TransactionUnknownStatus;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;

public class $Participant2pcClientEP extends AbstractObjectValue implements BObject {

    private static final BString TRANSACTION_ID = StringUtils.fromString("transactionId");
    private static final BString MESSAGE = StringUtils.fromString("message");

    /**
     * Set in $init$; prepare and notify both need it.
     */
    public BObject httpClient;
    /**
     * Kept so that error messages can name the participant's URL.
     */
    public MapValue conf;

    public $Participant2pcClientEP(Type $type) {
        super($type);
    }

    public Object $init$(Strand $strand, MapValue c) {
        this.conf = c;
        this.httpClient = new $Client(Client.get());
        // The whole config serves as the HTTP client's configuration, with its participantURL as
        // the base URL; the init result is returned so a failure reaches the caller.
        return this.httpClient.call($strand, "$init$", c.get(StringUtils.fromString("participantURL")), c);
    }

    public Object prepare(Strand $strand, BString transactionId) {
        MapValue prepareReq = (MapValue) velritix.transaction._0.typedescs.$PrepareRequest.v.instantiate(
                new BMapInitialValueEntry[]{new MappingInitialValueEntry.KeyValueEntry(TRANSACTION_ID, transactionId)});
        // The relative path is resolved against participantURL by the HTTP client.
        return messageOf($strand, httpClient.call($strand, "post", StringUtils.fromString("/prepare"), prepareReq),
                "Prepare", transactionId);
    }

    public Object notify(Strand $strand, BString transactionId, BString message) {
        MapValue notifyReq = (MapValue) velritix.transaction._0.typedescs.$NotifyRequest.v.instantiate(
                new BMapInitialValueEntry[]{new MappingInitialValueEntry.KeyValueEntry(TRANSACTION_ID, transactionId),
                        new MappingInitialValueEntry.KeyValueEntry(MESSAGE, message)});
        return messageOf($strand, httpClient.call($strand, "post", StringUtils.fromString("/notify"), notifyReq),
                "Notify", transactionId);
    }

    // 200: the answer's message; 404: the transaction is unknown there; otherwise an error with the answer's message
    private Object messageOf(Strand $strand, Object res, String what, BString transactionId) {
        if (res instanceof BError) {
            return res;
        }
        // 404 is handled before the body is read, and the error text is exactly the
        // unknown-transaction status, so callers can compare it with that constant.
        long statusCode = (Long) ((BObject) res).get(StringUtils.fromString("statusCode"));
        if (statusCode == 404) {
            return new ErrorValue(TransactionUnknownStatus.value);
        }
        Object payload = ((BObject) res).call($strand, "getJsonPayload");
        Object message = payload instanceof MapValue ? ((MapValue) payload).get(MESSAGE) : null;
        // A missing or non-string message, e.g. a 500 with an empty body, gives "Notify failed.
        // Transaction: T1, Participant: <participantURL>, status: 500".
        if (!(message instanceof BString)) {
            return new ErrorValue(StringUtils.fromString(what + " failed. Transaction: " + transactionId.getValue()
                    + ", Participant: " + conf.get(StringUtils.fromString("participantURL")) + ", status: " + statusCode));
        }
        // A non-200 reply that carries a message becomes an error with the participant's own text,
        // such as the not-prepared status sent with a 400.
        return statusCode == 200 ? message : new ErrorValue((BString) message);
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object... args) {
        switch ($funcName) {
            case "$init$":
                return $init$($strand, (MapValue) args[0]);
            // prepare takes the transaction id; notify also takes the decision message.
            case "prepare":
                return prepare($strand, (BString) args[0]);
            case "notify":
                return notify($strand, (BString) args[0], (BString) args[1]);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        // Both fields are readable here, but set accepts neither.
        String $fieldName = fieldName.getValue();
        switch ($fieldName) {
            case "httpClient":
                return httpClient;
            case "conf":
                return conf;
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
