/* Stand-in for ballerina/cache's `cache:Cache` object: `put`, `get` and `hasKey` over a ConcurrentHashMap
   (no capacity, eviction or expiry: the module only keeps its HTTP clients in it). */
package ballerina.cache._3.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class $Cache extends AbstractObjectValue {
    private final Map<Object, Object> entries = new ConcurrentHashMap<>();

    public $Cache(Type type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String funcName, Object... args) {
        switch (funcName) {
            case "$init$":
                return null;
            case "put":
                entries.put(args[0], args[1]);
                return null;
            case "get": {
                Object value = entries.get(args[0]);
                // cache:Cache.get returns an error for a key it does not hold
                return value != null ? value : new ErrorValue(StringUtils.fromString("Cache entry not found: " + args[0]));
            }
            case "hasKey":
                return entries.containsKey(args[0]);
            default:
                throw new ErrorValue(StringUtils.fromString("cache:Cache has no method '" + funcName + "'"));
        }
    }

    @Override
    public Object get(BString fieldName) {
        throw new ErrorValue(StringUtils.fromString("cache:Cache has no field '" + fieldName.getValue() + "'"));
    }

    @Override
    public void set(BString fieldName, Object value) {
        throw new ErrorValue(StringUtils.fromString("cache:Cache has no field '" + fieldName.getValue() + "'"));
    }
}
