/*
 * Holds a shared Ballerina object reference, null until something assigns it.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.api.values.BObject;

public class initiatorService {

    public static BObject v;

    private initiatorService() {}
}
