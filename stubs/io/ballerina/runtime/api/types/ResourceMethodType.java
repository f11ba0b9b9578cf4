/* Stand-in for the Ballerina runtime's resource method type (a client's resource functions); the module has none. */
package io.ballerina.runtime.api.types;

public interface ResourceMethodType {
}
