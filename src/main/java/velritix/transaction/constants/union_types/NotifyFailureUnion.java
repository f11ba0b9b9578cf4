/*
 * Builds, once and lazily, a runtime union of three single-value finite types whose values come
 * from the NotPreparedStr, TransactionUnknownStatus and FailedEotStr constants. The union object
 * exists from class load with no members. get() fills its flattened and original member arrays
 * under the runtime's global type-initializing lock, then returns that same shared instance on
 * every call. get() calls the two creator methods in member-then-original order, and each writes
 * into the array it is handed rather than returning one.
 */
package velritix.transaction.constants.union_types;

import velritix.transaction.constants.strings.TransactionUnknownStatus;
import velritix.transaction.constants.strings.FailedEotStr;
import velritix.transaction.constants.strings.NotPreparedStr;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;
import java.util.Set;

import static io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK;
import static io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations;

public class NotifyFailureUnion {
    private NotifyFailureUnion() {}

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    /**
     * Created empty at class load so that every caller, recursive ones during initialization
     * included, receives this one object; get() attaches its members later. Unlike its neighbours
     * it is built with a null module.
     */
    public static final BUnionType type = new BUnionType("", null, 6, false, 32);
    public static BUnionType get() {
        // This check takes no lock. initialized is volatile and is set only after both member
        // arrays are in place, so a thread that reads true also sees the finished members.
        if (initialized) {
            return type;
        }
        // A recursive call from the initializing thread gets the type while its members are still being set
        if (initializing && TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }
        TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Checked again under the lock because another thread may have finished initializing
            // while this one waited.
            if (!initialized) {
                initializing = true;
                Type[] memberTypes = new Type[3];
                createTypeMembers(memberTypes);
                type.setMemberTypes(memberTypes);
                Type[] originalMemberTypes = new Type[3];
                createOriginalMemberTypes(originalMemberTypes);
                type.setOriginalMemberTypes(originalMemberTypes);
                // Runs only after both member arrays are set. initialized is raised after this
                // call, so no unlocked reader treats the type as ready before it returns.
                loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {TYPE_INITIALIZING_GLOBAL_LOCK.unlock();}
        return type;
    }

    /**
     * Fills slots 0 to 2 with one finite type per constant, and each block scopes its own values
     * set. The array must have length 3 or the last store throws ArrayIndexOutOfBoundsException.
     */
    static void createTypeMembers(Type[] memberTypes) {
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(NotPreparedStr.value);
            memberTypes[0] = new BFiniteType("$anonType$NOTIFY_RESULT_NOT_PREPARED_STR$_0", "NOTIFY_RESULT_NOT_PREPARED_STR", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(TransactionUnknownStatus.value);
            memberTypes[1] = new BFiniteType("$anonType$TRANSACTION_UNKNOWN$_0", "TRANSACTION_UNKNOWN", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(FailedEotStr.value);
            memberTypes[2] = new BFiniteType("$anonType$NOTIFY_RESULT_FAILED_EOT_STR$_0", "NOTIFY_RESULT_FAILED_EOT_STR", values, 6);
        }
    }

    /**
     * Produces the same three finite types in the same order, as new instances. With no nested
     * unions, the original and flattened member lists match entry for entry.
     */
    static void createOriginalMemberTypes(Type[] originalMemberTypes) {
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(NotPreparedStr.value);
            originalMemberTypes[0] = new BFiniteType("$anonType$NOTIFY_RESULT_NOT_PREPARED_STR$_0", "NOTIFY_RESULT_NOT_PREPARED_STR", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(TransactionUnknownStatus.value);
            originalMemberTypes[1] = new BFiniteType("$anonType$TRANSACTION_UNKNOWN$_0", "TRANSACTION_UNKNOWN", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(FailedEotStr.value);
            originalMemberTypes[2] = new BFiniteType("$anonType$NOTIFY_RESULT_FAILED_EOT_STR$_0", "NOTIFY_RESULT_FAILED_EOT_STR", values, 6);
        }
    }
}
