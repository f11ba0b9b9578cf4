/*
 * Defines the named union type PrepareDecision from two single-value finite types: one holds the
 * value in CommitDecisionString and the other the value in AbortDecisionString. Unlike the
 * anonymous unions beside it, this one is given a name when the static block creates it. get()
 * fills it once under the global type-initializing lock. It builds the member and original member
 * lists the same way, then loads annotations and flags the union done.
 */
package velritix.transaction.constants.union_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.CommitDecisionString;
import velritix.transaction.constants.strings.AbortDecisionString;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashSet;

public class PrepareDecisionUnion {
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    public static final BUnionType type;

    static {
        type = new BUnionType("PrepareDecision", TransactionModule.module, 6, false, 32L);
    }

    private PrepareDecisionUnion() {
    }

    public static BUnionType get() {
        if (initialized) return type;
        // A nested call made while this thread is still filling in the members gets the partly built type
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread())
            return type;
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (initialized)
                return type;
            initializing = true;
            Type[] memberTypes = new Type[2];
            createMembers(memberTypes);
            type.setMemberTypes(memberTypes);
            Type[] originalMemberTypes = new Type[2];
            createOriginalMembers(originalMemberTypes);
            type.setOriginalMemberTypes(originalMemberTypes);
            TypeInitializer.loadTypeAnnotations();
            initialized = true;
            initializing = false;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return type;
    }

    static void createMembers(Type[] memberTypes) {
        // Each finite type gets its own set holding exactly one value. A value therefore fits the
        // first member only if it equals CommitDecisionString.value, and fits the second only if
        // it equals AbortDecisionString.value.
        LinkedHashSet<Object> commitValues = new LinkedHashSet<>();
        commitValues.add(CommitDecisionString.value);
        memberTypes[0] = new BFiniteType("$anonType$PREPARE_DECISION_COMMIT$_0", "PREPARE_DECISION_COMMIT", commitValues, 6);
        LinkedHashSet<Object> abortValues = new LinkedHashSet<>();
        abortValues.add(AbortDecisionString.value);
        memberTypes[1] = new BFiniteType("$anonType$PREPARE_DECISION_ABORT$_0", "PREPARE_DECISION_ABORT", abortValues, 6);
    }

    static void createOriginalMembers(Type[] memberTypes) {
        // Fresh sets and finite type objects are built again rather than shared with
        // createMembers, so the two lists hold separate but matching members. A change to one of
        // these methods has to be copied into the other.
        LinkedHashSet<Object> commitValues = new LinkedHashSet<>();
        commitValues.add(CommitDecisionString.value);
        memberTypes[0] = new BFiniteType("$anonType$PREPARE_DECISION_COMMIT$_0", "PREPARE_DECISION_COMMIT", commitValues, 6);
        LinkedHashSet<Object> abortValues = new LinkedHashSet<>();
        abortValues.add(AbortDecisionString.value);
        memberTypes[1] = new BFiniteType("$anonType$PREPARE_DECISION_ABORT$_0", "PREPARE_DECISION_ABORT", abortValues, 6);
    }
}
