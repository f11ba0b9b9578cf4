/*
 * Holds a shared Ballerina string reference, null until something assigns it.
 */
package velritix.transaction._0.identifiers.global_vars;

import io.ballerina.runtime.api.values.BString;

public class localParticipantId {

    public static BString v;

    private localParticipantId() {}
}
