/* Stand-in for ballerina/http's `http:Listener`: serves the resource methods of attached service objects over
   the JDK's com.sun.net.httpserver, picking the method by HTTP method and path (`^` segments are path
   parameters) and binding the JSON body to the resource's parameter type. */
package ballerina.http._2.values;

import ballerina.http._2.types.object_types.Caller;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.JsonUtils;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.utils.ValueUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class $Listener extends AbstractObjectValue {
    private static final int THREADS = 16;

    private record Attached(List<String> base, BObject service) {
    }

    private final List<Attached> services = new CopyOnWriteArrayList<>();
    private volatile String host = "0.0.0.0";
    private volatile int port;
    private HttpServer server;
    private ExecutorService pool;

    public $Listener(Type type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String funcName, Object... args) {
        switch (funcName) {
            case "$init$":
                // Only host is read from the configuration record here; ballerina/http's
                // ListenerConfiguration also carries settings such as timeout, httpVersion and
                // secureSocket, which this stub ignores.
                return init(((Number) args[0]).longValue(), args.length > 1 ? (Map<?, ?>) args[1] : null);
            case "attach":
                return attach(strand, (BObject) args[0], args.length > 1 ? args[1] : null);
            case "start":
                return start(strand);
            case "gracefulStop":
                return gracefulStop(strand);
            default:
                throw new ErrorValue(StringUtils.fromString("http:Listener has no method '" + funcName + "'"));
        }
    }

    private Object init(long port, Map<?, ?> config) {
        if (port < 0 || port > 65535) {
            return new ErrorValue(StringUtils.fromString("invalid listener port " + port));
        }
        this.port = (int) port;
        Object h = config == null ? null : $Client.field(config, "host");
        if (h instanceof BString b) {
            this.host = b.getValue();
        }
        return null;
    }

    /** Serves service under basePath, such as "/a/b". */
    public Object attach(Strand s, BObject service, Object basePath) {
        services.add(new Attached(segments(basePath), service));
        return null;
    }

    /** Binds host:port and starts serving; (returned) an ErrorValue if it cannot bind. */
    public synchronized Object start(Strand s) {
        if (server != null) {
            return null;
        }
        try {
            HttpServer created = HttpServer.create(new InetSocketAddress(host, port), 0);
            pool = Executors.newFixedThreadPool(THREADS, r -> {
                Thread t = new Thread(r, "http-listener-" + port);
                t.setDaemon(true);
                return t;
            });
            created.setExecutor(pool);
            created.createContext("/", this::handle);
            created.start();
            server = created;
            port = created.getAddress().getPort();
            return null;
        } catch (IOException | RuntimeException e) {
            if (pool != null) {
                pool.shutdownNow();
                pool = null;
            }
            return new ErrorValue(StringUtils.fromString("cannot listen on " + host + ":" + port + ": " + e));
        }
    }

    /** Stops accepting, lets running requests finish (up to 5 s), then stops. */
    public Object gracefulStop(Strand s) {
        return stop(5);
    }

    private synchronized Object stop(int delaySeconds) {
        if (server != null) {
            server.stop(delaySeconds);
            server = null;
        }
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
        return null;
    }

    private void handle(HttpExchange exchange) {
        $Caller caller = new $Caller(exchange);
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String> path = segments(exchange.getRequestURI().getPath());
            String method = exchange.getRequestMethod().toLowerCase();
            Attached target = null;
            for (Attached a : services) {
                if (a.base.size() <= path.size() && path.subList(0, a.base.size()).equals(a.base)
                        && (target == null || a.base.size() > target.base.size())) {
                    target = a;
                }
            }
            List<String> rest = target == null ? List.of() : path.subList(target.base.size(), path.size());
            BMethodType resource = target == null ? null : findResource(target.service, method, rest);
            if (resource == null) {
                caller.respondText(404, "no matching resource found for " + exchange.getRequestMethod() + " "
                        + exchange.getRequestURI().getPath());
                return;
            }
            String[] pattern = resource.getName().substring(1).split("\\$", -1);
            List<BString> pathParams = new ArrayList<>();
            for (int i = 1; i < pattern.length; i++) {
                if (pattern[i].equals("^")) {
                    pathParams.add(StringUtils.fromString(rest.get(i - 1)));
                }
            }
            Parameter[] params = resource.getType().getParameters();
            Object[] args = new Object[params.length];
            int nextPathParam = 0;
            for (int i = 0; i < params.length; i++) {
                Type type = referred(params[i].type);
                if (type == Caller.get()) {
                    args[i] = caller;
                } else if (type == PredefinedTypes.TYPE_STRING && nextPathParam < pathParams.size()) {
                    args[i] = pathParams.get(nextPathParam++);
                } else {
                    // Every remaining parameter is bound from the JSON body here, whereas
                    // ballerina/http treats unannotated basic-type parameters as query parameters
                    // rather than reading them from the payload.
                    Object bound;
                    try {
                        bound = ValueUtils.convert(body.isBlank() ? null : JsonUtils.parse(body), params[i].type);
                    } catch (BError notJson) {
                        bound = notJson;
                    }
                    if (bound instanceof BError e) {
                        caller.respondText(400, "cannot bind the request payload: " + e.getMessage());
                        return;
                    }
                    args[i] = bound;
                }
            }
            Object result;
            try {
                result = target.service.call(new Strand(), resource.getName(), args);
            } catch (RuntimeException panic) {
                caller.respondText(500, String.valueOf(panic.getMessage()));
                return;
            }
            if (result instanceof BError) {
                caller.respondText(500, "no response");
            } else {
                caller.respondText(200, null);
            }
        } catch (Throwable t) {
            caller.respondText(500, String.valueOf(t));
        } finally {
            if (!caller.hasResponded()) {
                exchange.close();
            }
        }
    }

    /** The service's method `$<method>$<seg>$...` matching the path. */
    private static BMethodType findResource(BObject service, String method, List<String> rest) {
        if (!(referred(service.getType()) instanceof BObjectType type)) {
            return null;
        }
        for (BMethodType m : type.getMethods()) {
            String name = m.getName();
            if (name == null || !name.startsWith("$")) {
                continue;
            }
            String[] parts = name.substring(1).split("\\$", -1);
            if (!parts[0].equals(method) || parts.length - 1 != rest.size()) {
                continue;
            }
            boolean match = true;
            for (int i = 1; i < parts.length && match; i++) {
                match = parts[i].equals("^") || parts[i].equals(rest.get(i - 1));
            }
            if (match) {
                return m;
            }
        }
        return null;
    }

    private static List<String> segments(Object path) {
        List<String> out = new ArrayList<>();
        String p = path instanceof BString b ? b.getValue() : path.toString();
        Arrays.stream(p.split("/")).filter(seg -> !seg.isEmpty()).forEach(out::add);
        return out;
    }

    private static Type referred(Type type) {
        Type t = type;
        while (t instanceof BTypeReferenceType ref) {
            t = ref.getReferredType();
        }
        return t;
    }

    @Override
    public Object get(BString fieldName) {
        throw new ErrorValue(StringUtils.fromString("http:Listener has no field '" + fieldName.getValue() + "'"));
    }

    @Override
    public void set(BString fieldName, Object value) {
        throw new ErrorValue(StringUtils.fromString("http:Listener has no field '" + fieldName.getValue() + "'"));
    }
}
