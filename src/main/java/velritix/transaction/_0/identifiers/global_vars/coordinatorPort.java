/*
 * Holds a shared port number as a long, zero until assigned.
 */
package velritix.transaction._0.identifiers.global_vars;

public class coordinatorPort {

    public static long v;

    private coordinatorPort() {}
}
