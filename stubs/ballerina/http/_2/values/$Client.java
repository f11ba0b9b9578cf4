/* Stand-in for ballerina/http's `http:Client`: posts JSON to its base URL and reads the status and JSON payload,
   using the JDK's java.net.http client (no proxy, no redirects: it only talks to the URL it was given). */
package ballerina.http._2.values;

import ballerina.http._2.types.object_types.Response;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.JsonUtils;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

public class $Client extends AbstractObjectValue {
    private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(60);
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .followRedirects(HttpClient.Redirect.NEVER)
            .proxy(HttpClient.Builder.NO_PROXY)
            .build();

    private volatile String url;
    private volatile Duration timeout = DEFAULT_TIMEOUT;

    public $Client(Type type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String funcName, Object... args) {
        // Only initialisation and post are handled; any other method, including get and put that
        // the library's http:Client offers, throws an ErrorValue here.
        switch (funcName) {
            case "$init$":
                return init((BString) args[0], args.length > 1 ? (Map<?, ?>) args[1] : null);
            case "post":
                return post(strand, (BString) args[0], args[1]);
            default:
                throw new ErrorValue(StringUtils.fromString("http:Client has no method '" + funcName + "'"));
        }
    }

    private Object init(BString url, Map<?, ?> config) {
        try {
            URI uri = URI.create(url.getValue());
            String scheme = uri.getScheme();
            if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || uri.getHost() == null) {
                return new ErrorValue(StringUtils.fromString("unsupported client URL: " + url.getValue()));
            }
        } catch (IllegalArgumentException e) {
            return new ErrorValue(StringUtils.fromString("malformed client URL: " + url.getValue()));
        }
        this.url = url.getValue();
        // Only timeout is read from the client configuration. Settings the library honours, such
        // as retry, authentication and proxy, are ignored, and requests always go over HTTP/1.1
        // without a proxy.
        Object t = config == null ? null : field(config, "timeout");
        BigDecimal seconds = t instanceof DecimalValue d ? d.value()
                : t instanceof Number n ? new BigDecimal(n.toString()) : BigDecimal.ZERO;
        long millis = seconds.movePointRight(3).longValue();
        this.timeout = millis > 0 ? Duration.ofMillis(millis) : DEFAULT_TIMEOUT;
        return null;
    }

    /** Posts toJson(message) to url+path; a $Response, or (returned) an ErrorValue if the call failed. */
    public Object post(Strand s, BString path, Object message) {
        if (url == null) {
            return new ErrorValue(StringUtils.fromString("http:Client is not initialized"));
        }
        String body;
        try {
            body = JsonUtils.toJson(message);
        } catch (BError e) {
            return e;
        }
        String target = join(url, path == null ? "" : path.getValue());
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(target))
                    .timeout(timeout)
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                    .build();
            HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            $Response res = new $Response(Response.get());
            res.setStatusCode(response.statusCode());
            String text = response.body();
            if (text != null && !text.isBlank()) {
                try {
                    res.setPayload(JsonUtils.parse(text));
                } catch (BError notJson) {
                    res.setNoPayloadReason("response payload is not JSON: " + text);
                }
            }
            return res;
        } catch (IOException | IllegalArgumentException e) {
            return new ErrorValue(StringUtils.fromString("POST " + target + " failed: " + e));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new ErrorValue(StringUtils.fromString("POST " + target + " interrupted"));
        }
    }

    @Override
    public Object get(BString fieldName) {
        throw new ErrorValue(StringUtils.fromString("http:Client has no field '" + fieldName.getValue() + "'"));
    }

    @Override
    public void set(BString fieldName, Object value) {
        throw new ErrorValue(StringUtils.fromString("http:Client has no settable field '" + fieldName.getValue() + "'"));
    }

    private static String join(String base, String path) {
        if (path.isEmpty()) {
            return base;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        return slashEnd || slashStart ? base + path : base + "/" + path;
    }

    /** A mapping's value by string key, whatever the key objects are (records keep fields outside the map). */
    static Object field(Map<?, ?> map, String key) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object k = e.getKey();
            if (key.equals(k instanceof BString b ? b.getValue() : String.valueOf(k))) {
                return e.getValue();
            }
        }
        return null;
    }
}
