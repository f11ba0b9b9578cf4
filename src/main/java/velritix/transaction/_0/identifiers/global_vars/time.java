/*
 * Holds a shared Ballerina map reference, null until something assigns it.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.internal.values.MapValue;

public class time {

    public static MapValue v;

    private time() {}
}
