/* Stand-in for ballerina/http's `http:Caller`: the listener's handle on one request, answering it once with a
   status and a JSON body (over the JDK's com.sun.net.httpserver exchange). */
package ballerina.http._2.values;

import ballerina.http._2.types.object_types.Caller;
import com.sun.net.httpserver.HttpExchange;
import io.ballerina.runtime.api.utils.JsonUtils;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class $Caller extends AbstractObjectValue {
    private final HttpExchange exchange;
    private final AtomicBoolean responded = new AtomicBoolean();

    $Caller(HttpExchange exchange) {
        super(Caller.get());
        this.exchange = exchange;
    }

    @Override
    public Object call(Strand strand, String funcName, Object... args) {
        if ("respond".equals(funcName)) {
            return respond(strand, args.length > 0 ? args[0] : null);
        }
        throw new ErrorValue(StringUtils.fromString("http:Caller has no method '" + funcName + "'"));
    }

    /** Sends res (a $Response; any other value is sent as a 200 JSON body, nil as an empty 200) and closes.
        Returns null, or an ErrorValue if this request was already answered or the write failed. */
    public Object respond(Strand s, Object res) {
        int status = 200;
        byte[] body = null;
        try {
            if (res instanceof $Response r) {
                status = (int) r.statusCode();
                if (r.hasPayload()) {
                    body = JsonUtils.toJson(r.payload()).getBytes(StandardCharsets.UTF_8);
                }
            } else if (res != null) {
                body = JsonUtils.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (BError e) {
            return e;
        }
        return send(status, "application/json", body);
    }

    /** Answers with a plain-text body unless already answered; false if it was. */
    boolean respondText(int status, String text) {
        return send(status, "text/plain; charset=utf-8", text == null ? null : text.getBytes(StandardCharsets.UTF_8))
                == null;
    }

    boolean hasResponded() {
        return responded.get();
    }

    private Object send(int status, String contentType, byte[] body) {
        if (!responded.compareAndSet(false, true)) {
            return new ErrorValue(StringUtils.fromString("the request has already been responded to"));
        }
        try {
            if (body != null && body.length > 0) {
                exchange.getResponseHeaders().set("Content-Type", contentType);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(status, -1);
            }
            return null;
        } catch (IOException e) {
            return new ErrorValue(StringUtils.fromString("could not send the response: " + e));
        } finally {
            exchange.close();
        }
    }

    @Override
    public Object get(BString fieldName) {
        throw new ErrorValue(StringUtils.fromString("http:Caller has no field '" + fieldName.getValue() + "'"));
    }

    @Override
    public void set(BString fieldName, Object value) {
        throw new ErrorValue(StringUtils.fromString("http:Caller has no field '" + fieldName.getValue() + "'"));
    }
}
