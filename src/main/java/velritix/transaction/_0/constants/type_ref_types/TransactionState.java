/*
 * Lazily binds a type reference named TransactionState to the TransactionStateUnion type. The
 * first get() attaches the union under the runtime's global type-initializing lock and hands
 * loadAnnotations to the runtime. That method applies the module's annotation data and only then
 * marks the reference initialized, so the fast path in get() opens after annotations are in place.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.TransactionStateUnion;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.flags.TypeFlags;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

public class TransactionState {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    /**
     * Carries the anydata and pure-type flags, and unlike most references here its final
     * constructor argument is true.
     */
    private static BTypeReferenceType typeRef =
            new BTypeReferenceType("TransactionState", TransactionModule.module,
                                   TypeFlags.ANYDATA | TypeFlags.PURETYPE,
                                   true);

    private TransactionState() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return typeRef;
        }
        if (initializing) {
            if (TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
                return typeRef;
            }
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                typeRef.setReferredType(TransactionStateUnion.get());
                // The flags are not set in this block; they change only when loadAnnotations runs.
                TypeInitializer.loadTypeAnnotations(TransactionState::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return typeRef;
    }

    /**
     * Applies annotation data to typeRef, then sets initialized before clearing initializing, so
     * lock-free readers never see a finished-looking reference without its annotations.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, typeRef);
        initialized = true;
        initializing = false;
    }
}
