/*
 * Lazily builds the optional TransactionContext union: the TransactionContext reference plus nil.
 * The flattened and original member lists are both filled with those two entries, each taken from
 * its own TransactionContext.get() call. get() does this once under the runtime's global
 * type-initializing lock and returns the same static instance afterward.
 */
package velritix.transaction.constants.union_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.TransactionContext;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BUnionType;

import static io.ballerina.runtime.api.types.PredefinedTypes.TYPE_NULL;
import static io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK;
import static io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations;

public class TransactionContextUnion {
    private TransactionContextUnion() {}

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    public static final BUnionType type = new BUnionType("", TransactionModule.module, 7, false, 0);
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
                // Both arrays have length 2 and hold matching entries, because the reference is
                // kept as is in the flattened list rather than expanded.
                Type[] memberTypes = new Type[2];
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

    static void createTypeMembers(Type[] memberTypes) {
        // TransactionContext.get() runs nested under the global lock this thread holds. If its
        // initialization leads back to TransactionContextUnion.get(), the recursive-call branch
        // returns the partly built type instead of waiting.
        memberTypes[0] = TransactionContext.get();
        memberTypes[1] = TYPE_NULL;
    }

    static void createOriginalMemberTypes(Type[] originalMemberTypes) {
        originalMemberTypes[0] = TransactionContext.get();
        originalMemberTypes[1] = TYPE_NULL;
    }
}
