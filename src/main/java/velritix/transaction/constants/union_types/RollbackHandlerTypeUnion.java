/*
 * Lazily builds the named union RollbackHandlerType from two array types, one of rollback handlers
 * and one of nil. Neither member is itself a union, so the flattened and original member lists
 * hold the same two array-type objects in the same order. get() fills them once under the
 * runtime's global type-initializing lock and returns the shared static instance.
 */
package velritix.transaction.constants.union_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.array_types.NullArrayType;
import velritix.transaction.constants.array_types.RollbackHandlerArrayType;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BUnionType;

import static io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK;
import static io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations;

public class RollbackHandlerTypeUnion {
    private RollbackHandlerTypeUnion() {}

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    /**
     * Given the name RollbackHandlerType and the transaction module, and created with no members.
     * get() attaches the members later.
     */
    public static final BUnionType type = new BUnionType("RollbackHandlerType", TransactionModule.module, 0, false, 0);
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
        // Reads the static arrayType fields directly instead of calling a get() method, so no
        // nested initialization runs here.
        memberTypes[0] = RollbackHandlerArrayType.arrayType;
        memberTypes[1] = NullArrayType.arrayType;
    }

    static void createOriginalMemberTypes(Type[] originalMemberTypes) {
        // Stores the same two objects as createTypeMembers, so both member lists share these
        // instances.
        originalMemberTypes[0] = RollbackHandlerArrayType.arrayType;
        originalMemberTypes[1] = NullArrayType.arrayType;
    }
}
