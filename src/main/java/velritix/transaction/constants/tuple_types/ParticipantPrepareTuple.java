/*
 * Provides a lazily completed tuple type of two members, an OptionalPrepareResult followed by a
 * Participant. The first get() call takes the global type lock, resolves both member types through
 * their holders, attaches them, loads type annotations and sets initialized so later calls return
 * without locking.
 */
package velritix.transaction.constants.tuple_types;

import velritix.transaction._0.constants.type_ref_types.Participant;
import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.OptionalPrepareResult;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTupleType;

import java.util.ArrayList;
import java.util.List;

public class ParticipantPrepareTuple {

    private static volatile boolean initialized;
    private static volatile boolean initializing;
    /**
     * Allocated empty at class load; members are attached only by get().
     */
    public static final BTupleType tupleType = new BTupleType("", TransactionModule.module, 0,
            false, false);

    private ParticipantPrepareTuple() {
    }

    public static BTupleType get() {

        if (initialized) {
            return tupleType;
        }
        // A call that re-enters on the building thread returns the tuple before its members are
        // set instead of rebuilding it.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return tupleType;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                tupleType.setCyclic(false);
                List<Type> memberTypes = new ArrayList<>();
                // Member types are resolved while the lock is held, so their own builds run inside
                // this one.
                memberTypes.add(OptionalPrepareResult.get());
                memberTypes.add(Participant.get());
                tupleType.setMemberTypes(memberTypes, null);
                TypeInitializer.loadTypeAnnotations();
                // Set only after the members are attached, so the unlocked check never returns an
                // empty tuple.
                initialized = true;
                initializing = false;
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return tupleType;
    }
}
