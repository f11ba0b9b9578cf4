/*
 * Gives a shared union of the predefined string and nil types, allocated empty at class load. The
 * first get() fills its member and original member lists under the global type-initializing lock,
 * then loads annotations and sets a volatile flag. Afterwards get() returns the same object
 * without locking.
 */
package velritix.transaction.constants.union_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BUnionType;

public class StringOrNull {
    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    /**
     * Final and public, so every caller shares one object, but its members are present only after
     * get() has run.
     */
    public static final BUnionType type;

    static {
        type = new BUnionType("", TransactionModule.module, 7, false, 32L);
    }

    private StringOrNull() {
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
            // Released on every path, including a throw from a create method, so a failed fill
            // does not leave other threads blocked on the global lock.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return type;
    }

    static void createMembers(Type[] memberTypes) {
        memberTypes[0] = PredefinedTypes.TYPE_STRING;
        memberTypes[1] = PredefinedTypes.TYPE_NULL;
    }

    static void createOriginalMembers(Type[] memberTypes) {
        memberTypes[0] = PredefinedTypes.TYPE_STRING;
        memberTypes[1] = PredefinedTypes.TYPE_NULL;
    }
}
