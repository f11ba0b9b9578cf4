/*
 * Builds a Ballerina union of two single-value finite types, one holding CommittedStatus.value and
 * the other AbortedStatus.value, and completes it lazily. The static BUnionType starts empty. The
 * first get() call takes the runtime's global type-initializing lock, builds the member and
 * original-member arrays through two parallel methods, and passes loadAnnotations to the runtime's
 * annotation loader, which marks the type initialized. Volatile flags give an unlocked fast path
 * and stop a re-entrant call on the building thread from starting over.
 */
package velritix.transaction._0.types.union_types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;

public class NotifyResult {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;


    // Type reference for union type `NotifyResult`
    // =================================================================================================================
    public static final BUnionType type = new BUnionType(
            "NotifyResult",
            velritix.transaction.constants.modules.TransactionModule.module,
            6,
            false,
            32L);

    private NotifyResult() {
    }


    // Type Reference Initialization
    // =================================================================================================================

    public static BUnionType get() {
        // Complete types are returned without taking the lock.
        if (initialized) {
            return type;
        } else if (initializing &&
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // The building thread re-entering get() gets the partly built union back instead of
            // rebuilding it.
            return type;
        } else {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Rechecked after locking because a competing thread may already have finished.
                if (!initialized) {
                    initializing = true;
                    // Size 2 must match indices 0 and 1 written by createMembers$NotifyResult0.
                    Type[] memberTypes = new Type[2];
                    createMembers$NotifyResult0(memberTypes);
                    type.setMemberTypes(memberTypes);
                    // A separate array filled by a separate call, so each list holds its own
                    // BFiniteType instances.
                    Type[] originalMemberTypes = new Type[2];
                    createMembers$originalNotifyResult0(originalMemberTypes);
                    type.setOriginalMemberTypes(originalMemberTypes);
                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations(NotifyResult::loadAnnotations);
                }
            } finally {
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }

            return type;
        }
    }

    /**
     * Each member's value space is a one-element LinkedHashSet, so a value fits the union only if
     * it equals one of the two constants; the committed member takes index 0 and the aborted
     * member index 1.
     */
    static void createMembers$NotifyResult0(Type[] memberTypes) {
        LinkedHashSet NOTIFY_RESULT_COMMITTED_values = new LinkedHashSet();
        NOTIFY_RESULT_COMMITTED_values.add(velritix.transaction.constants.strings.CommittedStatus.value);
        // The trailing 6 is the same number passed to the union's own constructor.
        memberTypes[0] = new BFiniteType("$anonType$NOTIFY_RESULT_COMMITTED$_0", "NOTIFY_RESULT_COMMITTED",
                NOTIFY_RESULT_COMMITTED_values,
                6);
        LinkedHashSet NOTIFY_RESULT_ABORTED_values = new LinkedHashSet();
        NOTIFY_RESULT_ABORTED_values.add(velritix.transaction.constants.strings.AbortedStatus.value);
        memberTypes[1] = new BFiniteType("$anonType$NOTIFY_RESULT_ABORTED$_0", "NOTIFY_RESULT_ABORTED",
                NOTIFY_RESULT_ABORTED_values,
                6);
    }

    /**
     * Rebuilds the same two finite types from scratch; the member and original lists must be kept
     * identical by hand.
     */
    static void createMembers$originalNotifyResult0(Type[] memberTypes) {
        LinkedHashSet NOTIFY_RESULT_COMMITTED_values = new LinkedHashSet();
        NOTIFY_RESULT_COMMITTED_values.add(velritix.transaction.constants.strings.CommittedStatus.value);
        memberTypes[0] = new BFiniteType("$anonType$NOTIFY_RESULT_COMMITTED$_0", "NOTIFY_RESULT_COMMITTED",
                NOTIFY_RESULT_COMMITTED_values,
                6);
        LinkedHashSet NOTIFY_RESULT_ABORTED_values = new LinkedHashSet();
        NOTIFY_RESULT_ABORTED_values.add(velritix.transaction.constants.strings.AbortedStatus.value);
        memberTypes[1] = new BFiniteType("$anonType$NOTIFY_RESULT_ABORTED$_0", "NOTIFY_RESULT_ABORTED",
                NOTIFY_RESULT_ABORTED_values,
                6);
    }



    // Annotation Utils
    // =================================================================================================================
    public static void loadAnnotations() {
        io.ballerina.runtime.internal.utils.AnnotationUtils.processAnnotations(
                velritix.transaction._0.identifiers.global_vars.$annotation_data.annotationData,
                type);
        // initialized goes true before initializing goes false, so the flags never both read false
        // after a build.
        initialized = true;
        initializing = false;
    }

}
