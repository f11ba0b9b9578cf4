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

/**
 * Lazily builds a reference type whose referred type is a finite type holding only
 * AbortedStatus.value.
 */
public class $anonType$NOTIFY_RESULT_ABORTED_STR$_0 {

    private static volatile boolean initialized;

    private static volatile boolean initializing;

    private static BTypeReferenceType referenceType =
            new BTypeReferenceType("$anonType$NOTIFY_RESULT_ABORTED_STR$_0",
                    TransactionModule.module, 6, true);

    private $anonType$NOTIFY_RESULT_ABORTED_STR$_0() {}

    public static BTypeReferenceType get() {

        if (initialized) {
            return referenceType;
        }
        // If this thread is already building the type, it gets the half-built reference back, so
        // cyclic lookups do not recurse.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return referenceType;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Checked again under the lock because another thread may have finished while this one
            // waited.
            if (!initialized) {
                initializing = true;
                Set<Object> set = new LinkedHashSet<>();
                // This is the same single member that NOTIFY_RESULT_ABORTED uses; the two types
                // differ only in their names.
                set.add(AbortedStatus.value);
                referenceType.setReferredType(new BFiniteType("$anonType$NOTIFY_RESULT_ABORTED" +
                        "_STR$_0", "NOTIFY_RESULT_ABORTED_STR", set,
                        6));
                // initialized is set only when loadAnnotations runs.
                TypeInitializer.loadTypeAnnotations(
                        $anonType$NOTIFY_RESULT_ABORTED_STR$_0::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return referenceType;
    }

    public static void loadAnnotations() {

        AnnotationUtils.processAnnotations(
                $annotation_data.annotationData, referenceType);
        initialized = true;
        initializing = false;
    }
}
