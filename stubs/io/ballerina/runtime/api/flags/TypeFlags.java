/* Stand-in for the Ballerina runtime's type flags: bits that describe a type (anydata, pure). */
package io.ballerina.runtime.api.flags;

public final class TypeFlags {
    public static final int ANYDATA = 2;
    public static final int PURETYPE = 4;

    private TypeFlags() {
    }
}
