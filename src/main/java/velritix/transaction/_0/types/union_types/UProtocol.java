/*
 * Defines UProtocol as a union of the LocalProtocol and RemoteProtocol types. It is built lazily
 * under the runtime's global type-initializing lock, following the same steps as TransactionState:
 * check a volatile flag, lock, re-check, fill the member and original member lists, then hand
 * annotation loading to loadAnnotations. Unlike TransactionState, the members are not constructed
 * here but fetched from each protocol type's own get().
 */
package velritix.transaction._0.types.union_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.LocalProtocol;
import velritix.transaction._0.constants.type_ref_types.RemoteProtocol;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

public class UProtocol {
    private static volatile boolean annotationsLoaded = false;
    private static volatile boolean initializing = false;
    public static final BUnionType type = new BUnionType("UProtocol", TransactionModule.module, 6, false, 0L);

    private UProtocol() {}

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
            if (!annotationsLoaded) {
                initializing = true;
                // Two slots, matching the two types that createMembers$UProtocol0 writes.
                Type[] members = new Type[2];
                createMembers$UProtocol0(members);
                type.setMemberTypes(members);
                Type[] originalMembers = new Type[2];
                createMembers$originalUProtocol0(originalMembers);
                type.setOriginalMemberTypes(originalMembers);
                TypeInitializer.loadTypeAnnotations(UProtocol::loadAnnotations);
            }
            return type;
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
    }

    /**
     * Both protocol types are fetched while this thread holds the global lock with initializing
     * set, so any call that leads back into UProtocol.get() on this thread receives the partly
     * built union.
     */
    static void createMembers$UProtocol0(Type[] members) {
        members[0] = LocalProtocol.get();
        members[1] = RemoteProtocol.get();
    }

    /**
     * Fills the original member list with the same two types in the same order.
     */
    static void createMembers$originalUProtocol0(Type[] members) {
        members[0] = LocalProtocol.get();
        members[1] = RemoteProtocol.get();
    }
}
