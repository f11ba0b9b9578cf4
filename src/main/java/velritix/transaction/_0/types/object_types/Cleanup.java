/*
 * Describes the Cleanup object type to the Ballerina runtime: no fields, an $init$ method and one
 * attached method, execute. The type object exists from class load, but get() fills it in lazily
 * under the runtime's global type-initializing lock. loadAnnotations then applies the module's
 * annotation data and marks the type loaded, so callers should go through get() rather than
 * reading the raw field.
 */
package velritix.transaction._0.types.object_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Cleanup {

    /**
     * Set only by loadAnnotations; once it is true, get() returns at once without taking the lock.
     */
    private static volatile boolean loaded = false;
    /**
     * True from the start of the build until loadAnnotations runs, letting a same-thread
     * re-entrant call skip the lock.
     */
    private static volatile boolean initializing = false;

    public static final BObjectType type = new BObjectType("Cleanup", TransactionModule.module, 268435456L);

    private Cleanup() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, Cleanup.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return Cleanup.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return Cleanup.type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = Cleanup.type;
                // An empty field map, because the object declares no fields.
                objectType.setFields(new LinkedHashMap<>());
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        Cleanup.type, new BFunctionType(TransactionModule.module, new Parameter[0],
                        null, PredefinedTypes.TYPE_NULL, 32L, ""), 9L));
                // The array size must match the slots the populate method fills; today it writes
                // only index 0.
                BMethodType[] attachedFunctions = new BMethodType[1];
                $populateCleanup$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                // Only the loadAnnotations callback sets loaded, so the lock-free fast path above
                // depends on that callback having run.
                TypeInitializer.loadTypeAnnotations(Cleanup::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return Cleanup.type;
    }

    public static void $populateCleanup$attachedFunctions0(BMethodType[] attachedFunctions) {
        // execute, like $init$, takes no parameters and returns the null type.
        attachedFunctions[0] = new BMethodType("execute", TransactionModule.module,
                Cleanup.type, new BFunctionType(TransactionModule.module, new Parameter[0], null,
                PredefinedTypes.TYPE_NULL, 32L, ""), 13L);
    }

}
