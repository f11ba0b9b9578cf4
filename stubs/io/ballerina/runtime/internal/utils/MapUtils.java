/* Stand-in for the Ballerina runtime's map utilities: storing a value in a map under a string key. */
package io.ballerina.runtime.internal.utils;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.MapValue;

public final class MapUtils {
    private MapUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void handleMapStore(MapValue map, BString key, Object value) {
        // The value is stored with no type or read-only check, whereas the runtime's version
        // raises an error on an inherent type violation or a frozen map.
        map.put(key, value);
    }
}
