/* Stand-in for the Ballerina runtime's type: the common supertype of every Ballerina type descriptor. */
package io.ballerina.runtime.api.types;

public interface Type {
    String getName();
}
