/*
 * Lazily builds the union of a NotifyResult reference and the error type, keeping two views of it.
 * The flattened member list replaces the reference with two single-value finite types for
 * CommittedStatus and AbortedStatus. The original list keeps the reference plus error. get() fills
 * both under the runtime's global type-initializing lock and returns the one shared instance.
 */
package velritix.transaction.constants.union_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction._0.constants.type_ref_types.NotifyResult;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;
import java.util.Set;

import static io.ballerina.runtime.api.types.PredefinedTypes.TYPE_ERROR;
import static io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK;
import static io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations;

public class NotifyResultOrErrorUnion {
    private NotifyResultOrErrorUnion() {}

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    public static final BUnionType type = new BUnionType("", TransactionModule.module, 4, false, 32);
    public static BUnionType get() {
        if (initialized) {
            return type;
        }
        // A recursive call from the initializing thread gets the type while its members are still being set
        if (initializing && TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }
        TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                // There are three flattened members against two original ones because the
                // NotifyResult reference in the original list expands into two finite types here.
                Type[] memberTypes = new Type[3];
                createTypeMembers(memberTypes);
                type.setMemberTypes(memberTypes);
                Type[] originalMemberTypes = new Type[2];
                createOriginalMemberTypes(originalMemberTypes);
                type.setOriginalMemberTypes(originalMemberTypes);
                loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {TYPE_INITIALIZING_GLOBAL_LOCK.unlock();}
        return type;
    }

    /**
     * Expects a length-3 array. Slot 2 takes the predefined error type unchanged.
     */
    static void createTypeMembers(Type[] memberTypes) {
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(CommittedStatus.value);
            memberTypes[0] = new BFiniteType("$anonType$NOTIFY_RESULT_COMMITTED$_0", "NOTIFY_RESULT_COMMITTED", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(AbortedStatus.value);
            memberTypes[1] = new BFiniteType("$anonType$NOTIFY_RESULT_ABORTED$_0", "NOTIFY_RESULT_ABORTED", values, 6);
        }
        memberTypes[2] = TYPE_ERROR;
    }

    static void createOriginalMemberTypes(Type[] originalMemberTypes) {
        // Calls NotifyResult.get() while this thread holds the global lock, so that type's own
        // initialization runs nested inside this one.
        originalMemberTypes[0] = NotifyResult.get();
        originalMemberTypes[1] = TYPE_ERROR;
    }
}
