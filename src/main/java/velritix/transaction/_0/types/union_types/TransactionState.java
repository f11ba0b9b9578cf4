/*
 * Defines TransactionState as a union of four singleton finite types, one each for the active,
 * prepared, committed and aborted status strings, so a value of this type must equal one of those
 * four constants. get() fills the union lazily under the runtime's global type-initializing lock,
 * checking a volatile flag both before and after locking. Both the member list and the original
 * member list are built, each from its own fresh finite-type objects. Annotation loading runs last
 * through loadAnnotations, which alone marks the type ready.
 */
package velritix.transaction._0.types.union_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.PrepareResultPreparedString;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction.constants.strings.ActiveStatus;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransactionState {
    /**
     * Becomes true only after loadAnnotations has run; because it is volatile, threads reading it
     * outside the lock see the update.
     */
    private static volatile boolean annotationsLoaded = false;
    private static volatile boolean initializing = false;
    public static final BUnionType type = new BUnionType("TransactionState", TransactionModule.module, 6, false, 32L);

    private TransactionState() {}

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, type);
        annotationsLoaded = true;
        initializing = false;
    }

    public static BUnionType get() {
        if (annotationsLoaded) {
            return type;
        }
        // A re-entrant call from the initializing thread gets the partly built type
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Re-checked after locking, since another thread may have finished the build while
            // this one waited.
            if (!annotationsLoaded) {
                initializing = true;
                // Four slots, one per status, matching indexes 0 to 3 written by
                // createMembers$TransactionState0.
                Type[] members = new Type[4];
                createMembers$TransactionState0(members);
                type.setMemberTypes(members);
                // Built as a separate array with new instances instead of reusing the members
                // array.
                Type[] originalMembers = new Type[4];
                createMembers$originalTransactionState0(originalMembers);
                type.setOriginalMemberTypes(originalMembers);
                TypeInitializer.loadTypeAnnotations(TransactionState::loadAnnotations);
            }
            // Also reached when another thread already built the type, because the check above
            // then skips the build.
            return type;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    /**
     * Each block wraps one status constant in a one-element ordered set and turns it into a named
     * finite type. For example, members[0] matches only ActiveStatus.value.
     */
    static void createMembers$TransactionState0(Type[] members) {
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(ActiveStatus.value);
            members[0] = new BFiniteType("$anonType$TXN_STATE_ACTIVE$_0", "TXN_STATE_ACTIVE", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(PrepareResultPreparedString.value);
            members[1] = new BFiniteType("$anonType$TXN_STATE_PREPARED$_0", "TXN_STATE_PREPARED", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(CommittedStatus.value);
            members[2] = new BFiniteType("$anonType$TXN_STATE_COMMITTED$_0", "TXN_STATE_COMMITTED", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(AbortedStatus.value);
            members[3] = new BFiniteType("$anonType$TXN_STATE_ABORTED$_0", "TXN_STATE_ABORTED", values, 6);
        }
    }

    /**
     * Builds the same four finite types in the same order as createMembers$TransactionState0, so
     * any change to one list should be mirrored in the other.
     */
    static void createMembers$originalTransactionState0(Type[] members) {
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(ActiveStatus.value);
            members[0] = new BFiniteType("$anonType$TXN_STATE_ACTIVE$_0", "TXN_STATE_ACTIVE", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(PrepareResultPreparedString.value);
            members[1] = new BFiniteType("$anonType$TXN_STATE_PREPARED$_0", "TXN_STATE_PREPARED", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(CommittedStatus.value);
            members[2] = new BFiniteType("$anonType$TXN_STATE_COMMITTED$_0", "TXN_STATE_COMMITTED", values, 6);
        }
        {
            Set<Object> values = new LinkedHashSet<>();
            values.add(AbortedStatus.value);
            members[3] = new BFiniteType("$anonType$TXN_STATE_ABORTED$_0", "TXN_STATE_ABORTED", values, 6);
        }
    }
}
