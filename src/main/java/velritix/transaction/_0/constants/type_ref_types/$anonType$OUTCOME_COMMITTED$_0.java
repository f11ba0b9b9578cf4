/*
 * Gives out one type reference, named OUTCOME_COMMITTED, that refers to a finite type admitting
 * only CommittedStatus.value. The reference is made when the class loads. get() completes it once
 * under the global type lock and registers loadAnnotations. loadAnnotations applies annotation
 * data and then sets the flags that make later calls return without locking.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.CommittedStatus;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class $anonType$OUTCOME_COMMITTED$_0 {

    private $anonType$OUTCOME_COMMITTED$_0() {
    }
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    /**
     * The same object is returned whether the type is ready, being built, or just completed.
     */
    private static BTypeReferenceType referenceType;
    static { referenceType = new BTypeReferenceType("$anonType$OUTCOME_COMMITTED$_0", TransactionModule.module, 6, true); }

    public static BTypeReferenceType get() {
        if (initialized) {
            return referenceType;
        }
        // re-entrant call while this thread is still building the type
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return referenceType;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Prevents a second build when two threads pass the unlocked check together and then
            // queue on the lock.
            if (!initialized) {
                initializing = true;
                Set<Object> set = new LinkedHashSet<>();
                // The set holds one value, so this finite type has exactly one member.
                set.add(CommittedStatus.value);
                referenceType.setReferredType(new BFiniteType("$anonType$OUTCOME_COMMITTED$_0","OUTCOME_COMMITTED", set, 6));
                TypeInitializer.loadTypeAnnotations($anonType$OUTCOME_COMMITTED$_0::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return referenceType;
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, referenceType);
        initialized = true;
        // Cleared only after annotations are applied, ending the window in which re-entrant calls
        // return early.
        initializing = false;
    }
}
