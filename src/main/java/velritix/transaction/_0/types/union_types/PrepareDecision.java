/*
 * Builds a Ballerina union of two single-value finite types, holding CommitDecisionString.value
 * and AbortDecisionString.value, and completes it lazily. The static BUnionType has no members
 * until the first get() call. That call, under the runtime's global type-initializing lock, fills
 * the member and original-member arrays through two parallel methods and then passes
 * loadAnnotations to the runtime's annotation loader. Completion is recorded in volatile flags, so
 * later calls return without locking and a same-thread re-entry during the build does not repeat
 * it.
 */
package velritix.transaction._0.types.union_types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;

public class PrepareDecision {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;


    // Type reference for union type `PrepareDecision`
    // =================================================================================================================
    public static final BUnionType type = new BUnionType(
            "PrepareDecision",
            velritix.transaction.constants.modules.TransactionModule.module,
            6,
            false,
            32L);

    private PrepareDecision() {
    }


    // Type Reference Initialization
    // =================================================================================================================

    public static BUnionType get() {
        // Already complete: return without locking.
        if (initialized) {
            return type;
        } else if (initializing &&
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // The building thread asking for this type again gets the partial union instead of
            // recursing into another build.
            return type;
        } else {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Another thread may have finished the build while this one waited for the lock.
                if (!initialized) {
                    initializing = true;
                    // Two slots, one per decision value; the size must match the indices written
                    // by createMembers$PrepareDecision0.
                    Type[] memberTypes = new Type[2];
                    createMembers$PrepareDecision0(memberTypes);
                    type.setMemberTypes(memberTypes);
                    // Built by its own method into its own array, so changing one list does not
                    // change the other.
                    Type[] originalMemberTypes = new Type[2];
                    createMembers$originalPrepareDecision0(originalMemberTypes);
                    type.setOriginalMemberTypes(originalMemberTypes);
                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations(PrepareDecision::loadAnnotations);
                }
            } finally {
                // The shared lock is always released, even when building the members throws.
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }

            return type;
        }
    }

    // Finite Member Types
    // =================================================================================================================

    static void createMembers$PrepareDecision0(Type[] memberTypes) {
        // Each member is a finite type over a one-element set, so the union admits exactly two
        // values: CommitDecisionString.value at index 0 and AbortDecisionString.value at index 1.
        LinkedHashSet PREPARE_DECISION_COMMIT_values = new LinkedHashSet();
        PREPARE_DECISION_COMMIT_values.add(velritix.transaction.constants.strings.CommitDecisionString.value);
        // The 6 passed here is the same number the union itself was constructed with.
        memberTypes[0] = new BFiniteType("$anonType$PREPARE_DECISION_COMMIT$_0", "PREPARE_DECISION_COMMIT",
                PREPARE_DECISION_COMMIT_values,
                6);
        LinkedHashSet PREPARE_DECISION_ABORT_values = new LinkedHashSet();
        PREPARE_DECISION_ABORT_values.add(velritix.transaction.constants.strings.AbortDecisionString.value);
        memberTypes[1] = new BFiniteType("$anonType$PREPARE_DECISION_ABORT$_0", "PREPARE_DECISION_ABORT",
                PREPARE_DECISION_ABORT_values,
                6);
    }

    /**
     * Repeats createMembers$PrepareDecision0 member for member; editing one without the other
     * would leave the two lists out of step.
     */
    static void createMembers$originalPrepareDecision0(Type[] memberTypes) {
        LinkedHashSet PREPARE_DECISION_COMMIT_values = new LinkedHashSet();
        PREPARE_DECISION_COMMIT_values.add(velritix.transaction.constants.strings.CommitDecisionString.value);
        memberTypes[0] = new BFiniteType("$anonType$PREPARE_DECISION_COMMIT$_0", "PREPARE_DECISION_COMMIT",
                PREPARE_DECISION_COMMIT_values,
                6);
        LinkedHashSet PREPARE_DECISION_ABORT_values = new LinkedHashSet();
        PREPARE_DECISION_ABORT_values.add(velritix.transaction.constants.strings.AbortDecisionString.value);
        memberTypes[1] = new BFiniteType("$anonType$PREPARE_DECISION_ABORT$_0", "PREPARE_DECISION_ABORT",
                PREPARE_DECISION_ABORT_values,
                6);
    }



    // Annotation Utils
    // =================================================================================================================
    public static void loadAnnotations() {
        io.ballerina.runtime.internal.utils.AnnotationUtils.processAnnotations(
                velritix.transaction._0.identifiers.global_vars.$annotation_data.annotationData,
                type);
        // Setting initialized first and clearing initializing second means a reader never sees
        // both false once the build has begun.
        initialized = true;
        initializing = false;
    }

}
