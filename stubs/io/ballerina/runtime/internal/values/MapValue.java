/* Stand-in for the Ballerina runtime's mapping value (maps and records): a Java map that knows its type. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;

import java.util.Map;

public interface MapValue<K, V> extends Map<K, V> {
    Type getType();
}
