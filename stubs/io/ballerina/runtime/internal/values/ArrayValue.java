/* Stand-in for the Ballerina runtime's list value (arrays and tuples). */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;

public interface ArrayValue {
    Object get(long index);

    void add(long index, Object value);

    void append(Object value);

    long size();

    Type getType();
}
