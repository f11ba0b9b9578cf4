/*
 * Builds and caches a type reference whose referred type is a finite type holding the single value
 * AbortDecisionString.value. get() hands back the shared reference at once when ready; otherwise
 * it builds the finite type under the runtime-wide type lock and passes loadAnnotations to
 * TypeInitializer, which is the only place the ready flag becomes true.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.AbortDecisionString;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class $anonType$COMMAND_ABORT$_0 {

    /**
     * Volatile so the unlocked check at the top of get() sees the write made in loadAnnotations.
     */
    private static volatile boolean initialized;

    private static volatile boolean initializing;

    /**
     * Created at class load with no referred type, so callers can hold it before get() fills it
     * in.
     */
    private static BTypeReferenceType referenceType =
            new BTypeReferenceType("$anonType$COMMAND_ABORT$_0",
                    TransactionModule.module, 6, true);

    private $anonType$COMMAND_ABORT$_0() {}

    public static BTypeReferenceType get() {

        if (initialized) {
            return referenceType;
        }
        // A thread that re-enters while its own build is under way gets the incomplete reference
        // instead of rebuilding, which lets cyclic type references resolve.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return referenceType;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Rechecked under the lock because another thread may have finished between the
            // unlocked check and lock().
            if (!initialized) {
                initializing = true;
                Set<Object> set = new LinkedHashSet<>();
                set.add(AbortDecisionString.value);
                referenceType.setReferredType(new BFiniteType(
                        "$anonType$COMMAND_ABORT$_0", "COMMAND_ABORT", set,
                        6));
                TypeInitializer.loadTypeAnnotations($anonType$COMMAND_ABORT$_0::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return referenceType;
    }

    public static void loadAnnotations() {

        AnnotationUtils.processAnnotations(
                $annotation_data.annotationData, referenceType);
        // Set only after annotations are applied, so the fast path never returns a reference
        // without them.
        initialized = true;
        initializing = false;
    }
}
