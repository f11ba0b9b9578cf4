/* Stand-in for ballerina/http's `http:Response` object: a status code and an optional JSON payload. */
package ballerina.http._2.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;

public class $Response extends AbstractObjectValue {
    private volatile long statusCode = 200;
    private volatile boolean hasPayload;
    private volatile Object payload;
    private volatile String noPayloadReason = "no JSON payload in the response";

    public $Response(Type type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String funcName, Object... args) {
        // Only the JSON payload methods exist in this stub; ballerina/http's Response also offers
        // text, XML, binary and header methods, which panic here.
        switch (funcName) {
            case "$init$":
                return null;
            case "setJsonPayload":
                setPayload(args[0]);
                return null;
            case "getJsonPayload":
                return hasPayload ? payload : new ErrorValue(StringUtils.fromString(noPayloadReason));
            default:
                throw new ErrorValue(StringUtils.fromString("http:Response has no method '" + funcName + "'"));
        }
    }

    @Override
    public Object get(BString fieldName) {
        // statusCode is the only field here; others of ballerina/http's Response, such as
        // reasonPhrase, panic.
        if ("statusCode".equals(fieldName.getValue())) {
            return statusCode;
        }
        throw new ErrorValue(StringUtils.fromString("http:Response has no field '" + fieldName.getValue() + "'"));
    }

    @Override
    public void set(BString fieldName, Object value) {
        if (!"statusCode".equals(fieldName.getValue())) {
            throw new ErrorValue(StringUtils.fromString("http:Response has no field '" + fieldName.getValue() + "'"));
        }
        statusCode = ((Number) value).longValue();
    }

    long statusCode() {
        return statusCode;
    }

    boolean hasPayload() {
        return hasPayload;
    }

    Object payload() {
        return payload;
    }

    void setStatusCode(long statusCode) {
        this.statusCode = statusCode;
    }

    void setPayload(Object payload) {
        this.payload = payload;
        this.hasPayload = true;
    }

    void setNoPayloadReason(String reason) {
        this.noPayloadReason = reason;
    }
}
