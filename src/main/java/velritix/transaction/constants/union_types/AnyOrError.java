/*
 * Lazily fills in a shared, unnamed union of any and error and hands it out through get(). The
 * type object exists from class load with no members. The first get() takes the runtime's global
 * type-initialization lock, sets the member and original member arrays, loads type annotations,
 * and then publishes the type by setting the initialized flag.
 */
package velritix.transaction.constants.union_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BUnionType;

public class AnyOrError {

    /**
     * Volatile, so a thread that sees true on the unlocked fast path also sees the member arrays
     * that were set before it.
     */
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    public static final BUnionType type = new BUnionType("", null, 1, false, 0L);

    private AnyOrError() {}

    public static BUnionType get() {
        if (initialized) {
            return type;
        }

        // A re-entrant call from the initializing thread gets the partially built type
        if (!initializing || !io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Rechecked under the lock because another thread may have finished initialization
                // while this one waited.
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
        pmt[0] = PredefinedTypes.TYPE_ANY;
        pmt[1] = PredefinedTypes.TYPE_ERROR;
    }

    static void createOriginalMemberTypes(Type[] mt) {
        mt[0] = PredefinedTypes.TYPE_ANY;
        mt[1] = PredefinedTypes.TYPE_ERROR;
    }
}
