/*
 * Lazily completes an unnamed optional prepare-result union in the transaction module. Its
 * flattened member list has six entries: the four prepare-result finite types plus error and nil.
 * Its original member list keeps the two written parts, the PrepareResultOrError union and nil.
 * get() fills both lists under the runtime's global type lock, loads annotations, and then flags
 * the type initialized.
 */
package velritix.transaction.constants.union_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

public class OptionalPrepareResult {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    public static final BUnionType type = new BUnionType("", velritix.transaction.constants.modules.TransactionModule.module, 5, false, 1L << 5);

    private OptionalPrepareResult() {}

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

                    // Six slots because the flattened list spells out every leaf.
                    // PrepareResultOrError's five members (four finite types and error) plus nil
                    // make six.
                    Type[] pmt = new Type[6];
                    createMemberTypes(pmt);
                    type.setMemberTypes(pmt);

                    Type[] mt = new Type[2];
                    createOriginalMemberTypes(mt);
                    // The original list has only two slots, because it holds the nested union as
                    // one entry rather than as its members.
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

    /**
     * Rebuilds the four finite types instead of reading them from PrepareResultOrError, so these
     * entries are new objects with the same names and constants as that union's members.
     */
    static void createMemberTypes(Type[] pmt) {
        java.util.Set<Object> valueSet_PREPARE_RESULT_PREPARED = new java.util.LinkedHashSet<>();
        valueSet_PREPARE_RESULT_PREPARED.add(velritix.transaction.constants.strings.PrepareResultPreparedString.value);
        pmt[0] = new BFiniteType("$anonType$PREPARE_RESULT_PREPARED$_0", "PREPARE_RESULT_PREPARED", valueSet_PREPARE_RESULT_PREPARED, 6);
        java.util.Set<Object> valueSet_PREPARE_RESULT_ABORTED = new java.util.LinkedHashSet<>();
        valueSet_PREPARE_RESULT_ABORTED.add(velritix.transaction.constants.strings.AbortedStatus.value);
        pmt[1] = new BFiniteType("$anonType$PREPARE_RESULT_ABORTED$_0", "PREPARE_RESULT_ABORTED", valueSet_PREPARE_RESULT_ABORTED, 6);
        java.util.Set<Object> valueSet_PREPARE_RESULT_COMMITTED = new java.util.LinkedHashSet<>();
        valueSet_PREPARE_RESULT_COMMITTED.add(velritix.transaction.constants.strings.CommittedStatus.value);
        pmt[2] = new BFiniteType("$anonType$PREPARE_RESULT_COMMITTED$_0", "PREPARE_RESULT_COMMITTED", valueSet_PREPARE_RESULT_COMMITTED, 6);
        java.util.Set<Object> valueSet_PREPARE_RESULT_READ_ONLY = new java.util.LinkedHashSet<>();
        valueSet_PREPARE_RESULT_READ_ONLY.add(velritix.transaction.constants.strings.ReadOnlyStatus.value);
        pmt[3] = new BFiniteType("$anonType$PREPARE_RESULT_READ_ONLY$_0", "PREPARE_RESULT_READ_ONLY", valueSet_PREPARE_RESULT_READ_ONLY, 6);
        pmt[4] = PredefinedTypes.TYPE_ERROR;
        // Nil is last, at index 5, after error at index 4.
        pmt[5] = PredefinedTypes.TYPE_NULL;
    }

    static void createOriginalMemberTypes(Type[] mt) {
        // Calling get() here may run PrepareResultOrError's own setup while this thread already
        // holds the global lock and has this class's initializing flag set.
        mt[0] = velritix.transaction.constants.union_types.PrepareResultOrError.get();
        mt[1] = PredefinedTypes.TYPE_NULL;
    }
}
