/* Stand-in for the Ballerina runtime's list initial-value entry: one member of a list constructor. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.values.BInitialValueEntry;

public interface ListInitialValueEntry extends BInitialValueEntry {

    final class ExpressionEntry implements ListInitialValueEntry {
        public final Object value;

        public ExpressionEntry(Object value) {
            this.value = value;
        }
    }
}
