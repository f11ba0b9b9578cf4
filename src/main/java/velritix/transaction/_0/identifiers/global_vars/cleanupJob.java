/*
 * Static slot for a scheduled task's handle; it stays null until assigned.
 */
package velritix.transaction._0.identifiers.global_vars;

import java.util.concurrent.ScheduledFuture;

public class cleanupJob {

    public static ScheduledFuture<?> v;

    private cleanupJob() {}
}
