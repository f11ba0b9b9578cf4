/*
 * Module-wide static slot for a MapValue; it stays null until assigned.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.internal.values.MapValue;

public class coordinationTypeToProtocolsMap {

    public static MapValue v;

    private coordinationTypeToProtocolsMap() {}
}
