/* Stand-in for the type descriptor of ballerina/cache's `cache:Cache` object (module ballerina/cache, version 3). */
package ballerina.cache._3.types.object_types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.internal.types.BObjectType;

public class Cache {
    public static final BObjectType type = new BObjectType("Cache", new Module("ballerina", "cache", "3"), 0);

    public static BObjectType get() {
        return type;
    }
}
