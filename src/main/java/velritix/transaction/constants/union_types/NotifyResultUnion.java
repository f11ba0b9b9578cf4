/*
 * Completes the NotifyResult union in the transaction module on first use. It has two finite
 * singleton types, one holding the shared committed status string and one the aborted status
 * string. get() builds the members under the runtime's global type lock, builds an equal but
 * separate set of original members, loads annotations, and then sets initialized. Callers always
 * get the same BUnionType object, whose contents are complete only once initialized is true.
 */
package velritix.transaction.constants.union_types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

public class NotifyResultUnion {

    /**
     * Read without the lock on the fast path. Volatile ensures that the member arrays written
     * before it are visible to any reader that sees true.
     */
    private static volatile boolean initialized = false;
    /**
     * True only while a thread is inside the setup block, so that thread's nested calls return the
     * unfinished type instead of running setup again.
     */
    private static volatile boolean initializing = false;

    public static final BUnionType type = new BUnionType("NotifyResult", velritix.transaction.constants.modules.TransactionModule.module, 6, false, 1L << 5);

    private NotifyResultUnion() {}

    public static BUnionType get() {
        if (initialized) {
            return type;
        }

        // A re-entrant call from the initializing thread gets the partially built type
        if (!initializing || !io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                if (!initialized) {
                    initializing = true;

                    Type[] pmt = new Type[2];
                    createMemberTypes(pmt);
                    type.setMemberTypes(pmt);

                    Type[] mt = new Type[2];
                    createOriginalMemberTypes(mt);
                    type.setOriginalMemberTypes(mt);

                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations();

                    initialized = true;
                    initializing = false;
                }
            } finally {
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }
        }
        return type;
    }

    static void createMemberTypes(Type[] pmt) {
        // Each finite type wraps a one-element LinkedHashSet holding the status constant, so the
        // type admits exactly that value. The sets are rebuilt for the original members, which
        // gives distinct objects with equal content.
        java.util.Set<Object> valueSet_NOTIFY_RESULT_COMMITTED = new java.util.LinkedHashSet<>();
        valueSet_NOTIFY_RESULT_COMMITTED.add(velritix.transaction.constants.strings.CommittedStatus.value);
        pmt[0] = new BFiniteType("$anonType$NOTIFY_RESULT_COMMITTED$_0", "NOTIFY_RESULT_COMMITTED", valueSet_NOTIFY_RESULT_COMMITTED, 6);
        java.util.Set<Object> valueSet_NOTIFY_RESULT_ABORTED = new java.util.LinkedHashSet<>();
        valueSet_NOTIFY_RESULT_ABORTED.add(velritix.transaction.constants.strings.AbortedStatus.value);
        pmt[1] = new BFiniteType("$anonType$NOTIFY_RESULT_ABORTED$_0", "NOTIFY_RESULT_ABORTED", valueSet_NOTIFY_RESULT_ABORTED, 6);
    }

    static void createOriginalMemberTypes(Type[] mt) {
        java.util.Set<Object> valueSet_NOTIFY_RESULT_COMMITTED = new java.util.LinkedHashSet<>();
        valueSet_NOTIFY_RESULT_COMMITTED.add(velritix.transaction.constants.strings.CommittedStatus.value);
        mt[0] = new BFiniteType("$anonType$NOTIFY_RESULT_COMMITTED$_0", "NOTIFY_RESULT_COMMITTED", valueSet_NOTIFY_RESULT_COMMITTED, 6);
        java.util.Set<Object> valueSet_NOTIFY_RESULT_ABORTED = new java.util.LinkedHashSet<>();
        valueSet_NOTIFY_RESULT_ABORTED.add(velritix.transaction.constants.strings.AbortedStatus.value);
        mt[1] = new BFiniteType("$anonType$NOTIFY_RESULT_ABORTED$_0", "NOTIFY_RESULT_ABORTED", valueSet_NOTIFY_RESULT_ABORTED, 6);
    }
}
