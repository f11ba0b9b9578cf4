/*
 * Holds a shared Ballerina array reference, null until something assigns it.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.internal.values.ArrayValue;

public class currentUtc {

    public static ArrayValue v;

    private currentUtc() {}

}
