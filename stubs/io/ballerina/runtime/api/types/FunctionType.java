/* Stand-in for the Ballerina runtime's function type: the type of a function value. */
package io.ballerina.runtime.api.types;

public interface FunctionType extends Type {
}
