/* Stand-in for the Ballerina runtime's mapping initial-value entry: one entry of a mapping constructor. */
package io.ballerina.runtime.api.values;

public interface BMapInitialValueEntry extends BInitialValueEntry {
}
