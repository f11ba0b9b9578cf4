/*
 * Builds a Ballerina union of four single-value finite types: PrepareResultPreparedString,
 * AbortedStatus, CommittedStatus and ReadOnlyStatus. The static BUnionType is created empty. The
 * first get() call takes the runtime's global type-initializing lock, fills the member and
 * original-member arrays through two parallel methods, and then hands loadAnnotations to the
 * runtime's annotation loader, which sets the initialized flag. The aborted and committed members
 * use the same string constants as NotifyResult, so a value equal to CommittedStatus.value matches
 * index 2 here and index 0 in NotifyResult.
 */
package velritix.transaction._0.types.union_types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;

public class PrepareResult {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;


    // Type reference for union type `PrepareResult`
    // =================================================================================================================
    public static final BUnionType type = new BUnionType(
            "PrepareResult",
            velritix.transaction.constants.modules.TransactionModule.module,
            6,
            false,
            32L);

    private PrepareResult() {
    }


    // Type Reference Initialization
    // =================================================================================================================

    public static BUnionType get() {
        // Fast path once the union is complete; initialized is volatile, so a value set by the
        // building thread is seen here.
        if (initialized) {
            return type;
        } else if (initializing &&
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // A call made from within this type's own build, on the thread holding the lock,
            // returns the partly filled union.
            return type;
        } else {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Checked again under the lock, since another thread may have completed the build
                // in the meantime.
                if (!initialized) {
                    initializing = true;
                    // Four slots for indices 0 to 3; adding a member in createMembers without
                    // resizing here would throw ArrayIndexOutOfBoundsException.
                    Type[] memberTypes = new Type[4];
                    createMembers$PrepareResult0(memberTypes);
                    type.setMemberTypes(memberTypes);
                    // Also four slots, filled independently so the two arrays do not share
                    // BFiniteType instances.
                    Type[] originalMemberTypes = new Type[4];
                    createMembers$originalPrepareResult0(originalMemberTypes);
                    type.setOriginalMemberTypes(originalMemberTypes);
                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations(PrepareResult::loadAnnotations);
                }
            } finally {
                // The unlock sits in finally so a failure in member construction still frees the
                // global lock.
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }

            return type;
        }
    }

    // Finite Member Types
    // =================================================================================================================

    static void createMembers$PrepareResult0(Type[] memberTypes) {
        // Order is prepared, aborted, committed, read-only at indices 0 to 3; each set holds one
        // string, so the union admits exactly those four values.
        LinkedHashSet PREPARE_RESULT_PREPARED_values = new LinkedHashSet();
        PREPARE_RESULT_PREPARED_values.add(velritix.transaction.constants.strings.PrepareResultPreparedString.value);
        // Every member passes the same 6 that the union's constructor received.
        memberTypes[0] = new BFiniteType("$anonType$PREPARE_RESULT_PREPARED$_0", "PREPARE_RESULT_PREPARED",
                PREPARE_RESULT_PREPARED_values,
                6);
        LinkedHashSet PREPARE_RESULT_ABORTED_values = new LinkedHashSet();
        PREPARE_RESULT_ABORTED_values.add(velritix.transaction.constants.strings.AbortedStatus.value);
        memberTypes[1] = new BFiniteType("$anonType$PREPARE_RESULT_ABORTED$_0", "PREPARE_RESULT_ABORTED",
                PREPARE_RESULT_ABORTED_values,
                6);
        LinkedHashSet PREPARE_RESULT_COMMITTED_values = new LinkedHashSet();
        PREPARE_RESULT_COMMITTED_values.add(velritix.transaction.constants.strings.CommittedStatus.value);
        memberTypes[2] = new BFiniteType("$anonType$PREPARE_RESULT_COMMITTED$_0", "PREPARE_RESULT_COMMITTED",
                PREPARE_RESULT_COMMITTED_values,
                6);
        LinkedHashSet PREPARE_RESULT_READ_ONLY_values = new LinkedHashSet();
        PREPARE_RESULT_READ_ONLY_values.add(velritix.transaction.constants.strings.ReadOnlyStatus.value);
        memberTypes[3] = new BFiniteType("$anonType$PREPARE_RESULT_READ_ONLY$_0", "PREPARE_RESULT_READ_ONLY",
                PREPARE_RESULT_READ_ONLY_values,
                6);
    }

    /**
     * Must list the same four values in the same order as createMembers$PrepareResult0; nothing in
     * the code keeps them in step.
     */
    static void createMembers$originalPrepareResult0(Type[] memberTypes) {
        LinkedHashSet PREPARE_RESULT_PREPARED_values = new LinkedHashSet();
        PREPARE_RESULT_PREPARED_values.add(velritix.transaction.constants.strings.PrepareResultPreparedString.value);
        memberTypes[0] = new BFiniteType("$anonType$PREPARE_RESULT_PREPARED$_0", "PREPARE_RESULT_PREPARED",
                PREPARE_RESULT_PREPARED_values,
                6);
        LinkedHashSet PREPARE_RESULT_ABORTED_values = new LinkedHashSet();
        PREPARE_RESULT_ABORTED_values.add(velritix.transaction.constants.strings.AbortedStatus.value);
        memberTypes[1] = new BFiniteType("$anonType$PREPARE_RESULT_ABORTED$_0", "PREPARE_RESULT_ABORTED",
                PREPARE_RESULT_ABORTED_values,
                6);
        LinkedHashSet PREPARE_RESULT_COMMITTED_values = new LinkedHashSet();
        PREPARE_RESULT_COMMITTED_values.add(velritix.transaction.constants.strings.CommittedStatus.value);
        memberTypes[2] = new BFiniteType("$anonType$PREPARE_RESULT_COMMITTED$_0", "PREPARE_RESULT_COMMITTED",
                PREPARE_RESULT_COMMITTED_values,
                6);
        LinkedHashSet PREPARE_RESULT_READ_ONLY_values = new LinkedHashSet();
        PREPARE_RESULT_READ_ONLY_values.add(velritix.transaction.constants.strings.ReadOnlyStatus.value);
        memberTypes[3] = new BFiniteType("$anonType$PREPARE_RESULT_READ_ONLY$_0", "PREPARE_RESULT_READ_ONLY",
                PREPARE_RESULT_READ_ONLY_values,
                6);
    }



    // Annotation Utils
    // =================================================================================================================
    public static void loadAnnotations() {
        io.ballerina.runtime.internal.utils.AnnotationUtils.processAnnotations(
                velritix.transaction._0.identifiers.global_vars.$annotation_data.annotationData,
                type);
        // The flags change in this order so that once the build has begun, a reader never sees
        // both initialized and initializing false.
        initialized = true;
        initializing = false;
    }

}
