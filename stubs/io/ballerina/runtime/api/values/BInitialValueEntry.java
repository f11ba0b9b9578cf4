/* Stand-in for the Ballerina runtime's initial-value entry: one entry of a list or mapping constructor. */
package io.ballerina.runtime.api.values;

public interface BInitialValueEntry {
}
