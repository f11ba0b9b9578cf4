/*
 * Lazily links one Ballerina type reference named NotifyResult to the union type from
 * NotifyResultUnion and applies the module's annotation data to it. The first get() links the
 * target under the global type-initializing lock and hands loadAnnotations to TypeInitializer. The
 * unlocked fast path only opens after that callback sets initialized.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.NotifyResultUnion;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

public class NotifyResult {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    private static BTypeReferenceType type = new BTypeReferenceType("NotifyResult", TransactionModule.module, 6, true);

    private NotifyResult() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return type;
        }

        // Both checks are needed. initializing alone could be true because another thread is doing
        // the setup, and in that case this thread must wait on the lock.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }

        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                type.setReferredType(NotifyResultUnion.get());
                TypeInitializer.loadTypeAnnotations(NotifyResult::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return type;
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, type);
        initialized = true;
        initializing = false;
    }
}
