/*
 * Builds a Ballerina union type whose two members come from two array-type constants, and
 * completes it lazily. The static BUnionType is created with no members. The first get() call,
 * under the runtime's global type-initializing lock, fills both the member list and the original
 * member list, then hands loadAnnotations to the runtime's annotation loader. Volatile flags let
 * later calls skip the lock and let the building thread re-enter get() without rebuilding.
 */
package velritix.transaction._0.types.union_types;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BUnionType;

public class CommitHandlerType {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;


    // Type reference for union type `CommitHandlerType`
    // =================================================================================================================
    public static final BUnionType type = new BUnionType(
            "CommitHandlerType",
            velritix.transaction.constants.modules.TransactionModule.module,
            0,
            false,
            0L);

    private CommitHandlerType() {
    }


    // Type Reference Initialization
    // =================================================================================================================

    public static BUnionType get() {
        // Once annotations are loaded, the members are in place and the lock is skipped.
        if (initialized) {
            return type;
        } else if (initializing &&
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Only the thread holding the lock during this type's build gets here; it receives the
            // type with whatever members have been set so far.
            return type;
        } else {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Another thread may have completed the build while this one waited for the lock.
                if (!initialized) {
                    initializing = true;
                    // Exactly two slots, matching the two assignments in
                    // createMembers$CommitHandlerType0; adding a member means resizing this array
                    // too.
                    Type[] memberTypes = new Type[2];
                    createMembers$CommitHandlerType0(memberTypes);
                    type.setMemberTypes(memberTypes);
                    // Filled by a second method with identical entries, so the member and
                    // original-member arrays are distinct objects.
                    Type[] originalMemberTypes = new Type[2];
                    createMembers$originalCommitHandlerType0(originalMemberTypes);
                    type.setOriginalMemberTypes(originalMemberTypes);
                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations(CommitHandlerType::loadAnnotations);
                }
            } finally {
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }

            return type;
        }
    }

    /**
     * CommitHandlerArrayType comes first and NullArrayType second.
     */
    static void createMembers$CommitHandlerType0(Type[] memberTypes) {
        memberTypes[0] = velritix.transaction.constants.array_types.CommitHandlerArrayType.arrayType;
        memberTypes[1] = velritix.transaction.constants.array_types.NullArrayType.arrayType;
    }

    /**
     * Must stay in step with createMembers$CommitHandlerType0; both list the same members in the
     * same order.
     */
    static void createMembers$originalCommitHandlerType0(Type[] memberTypes) {
        memberTypes[0] = velritix.transaction.constants.array_types.CommitHandlerArrayType.arrayType;
        memberTypes[1] = velritix.transaction.constants.array_types.NullArrayType.arrayType;
    }


    // Annotation Utils
    // =================================================================================================================
    public static void loadAnnotations() {
        io.ballerina.runtime.internal.utils.AnnotationUtils.processAnnotations(
                velritix.transaction._0.identifiers.global_vars.$annotation_data.annotationData,
                type);
        // Setting initialized before clearing initializing means a reader never finds both false
        // once the build has begun.
        initialized = true;
        initializing = false;
    }

}
