package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.AbortedStatus;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class TxnStateAbortedType {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    private static BTypeReferenceType referenceType = new BTypeReferenceType("$anonType$TXN_STATE_ABORTED$_0",
            TransactionModule.module, 6, true);

    private TxnStateAbortedType() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return referenceType;
        }
        // Re-entrant call from the thread that is still initializing this type
        if (initializing) {
            // Another thread seeing initializing true is not the lock holder, so it skips this
            // return and waits at lock().
            if (TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
                return referenceType;
            }
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                Set<Object> set = new LinkedHashSet<Object>();
                set.add(AbortedStatus.value);
                referenceType.setReferredType(new BFiniteType("$anonType$TXN_STATE_ABORTED$_0", "TXN_STATE_ABORTED", set, 6));
                TypeInitializer.loadTypeAnnotations(TxnStateAbortedType::loadAnnotations);
            }
        } finally {
            // Always unlocked, even if building the finite type throws.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return referenceType;
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, referenceType);
        initialized = true;
        initializing = false;
    }
    
}
