/*
 * Lazily binds a type reference named RollbackHandlerType to the RollbackHandlerTypeUnion type
 * under the runtime's global type-initializing lock. Completion is signalled by loadAnnotations,
 * which attaches the module's annotation data and then sets the flags. Until then, get() on other
 * threads keeps taking the lock.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.RollbackHandlerTypeUnion;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

public class RollbackHandlerType {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    /**
     * Created with no type flags, unlike the record-backed references that carry the anydata and
     * pure-type flags.
     */
    private static BTypeReferenceType typeRef =
            new BTypeReferenceType("RollbackHandlerType", TransactionModule.module, 0, false);

    private RollbackHandlerType() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return typeRef;
        }
        // Returns the half-built reference to re-entrant calls on the initializing thread, so a
        // union member that refers back here does not restart setup.
        if (initializing) {
            if (TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
                return typeRef;
            }
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                typeRef.setReferredType(RollbackHandlerTypeUnion.get());
                TypeInitializer.loadTypeAnnotations(RollbackHandlerType::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return typeRef;
    }

    /**
     * Runs as the callback handed to the runtime. Because it sets initialized before clearing
     * initializing, a reader never sees both flags false once setup has finished.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, typeRef);
        initialized = true;
        initializing = false;
    }
}
