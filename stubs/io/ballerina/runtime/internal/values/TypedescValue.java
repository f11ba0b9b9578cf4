/* Stand-in for the Ballerina runtime's typedesc value: a type as a value, which can create values of that type. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;

public interface TypedescValue {
    Object instantiate(BInitialValueEntry[] initialValues);

    Type getDescribingType();
}
