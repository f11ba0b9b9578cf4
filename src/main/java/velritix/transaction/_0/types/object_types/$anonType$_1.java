/*
 * Builds the runtime object type of the participant service lazily and once: the static type
 * object exists from class load, and get() gives it an empty field map, a no-argument generated
 * init method and two resource methods, prepare and notify, while holding the global
 * type-initialization lock. Annotation processing is handed to TypeInitializer last, and its
 * callback marks the type loaded. The instance is mutated in place, so early references see the
 * finished members.
 */
package velritix.transaction._0.types.object_types;

import ballerina.http._2.types.object_types.Caller;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.NotifyRequest;
import velritix.transaction._0.constants.type_ref_types.PrepareRequest;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

// The 2PC participant service object: resource functions post [string transactionBlockId]/prepare and
// post [string transactionBlockId]/notify, attached at /balcoordinator/participant/2pc
public class $anonType$_1 {

    /**
     * Set only inside loadAnnotations, so the lock-free fast path opens only after the annotation
     * callback has run.
     */
    private static volatile boolean loaded = false;
    /**
     * True while the lock holder builds this type; a nested get() on that same thread returns the
     * partly built instance rather than entering the build again.
     */
    private static volatile boolean initializing = false;

    public static final BObjectType type = new BObjectType("$anonType$_1", TransactionModule.module, 264192L);

    private $anonType$_1() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, $anonType$_1.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return $anonType$_1.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return $anonType$_1.type;
        }
        // Locking and then re-checking loaded means concurrent first callers fill in the members
        // only once.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = $anonType$_1.type;
                // The participant service object declares no fields, so an empty insertion-ordered
                // map is set.
                objectType.setFields(new LinkedHashMap<>());
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        $anonType$_1.type, new BFunctionType(TransactionModule.module, new Parameter[0],
                        null, PredefinedTypes.TYPE_NULL, 32L, ""), 9L));
                // Two slots, one per resource; the populate helper fills index 0 with prepare and
                // index 1 with notify.
                BMethodType[] attachedFunctions = new BMethodType[2];
                $populate$anonType$_1$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                // loaded and initializing change only when TypeInitializer invokes this callback.
                TypeInitializer.loadTypeAnnotations($anonType$_1::loadAnnotations);
            }
        } finally {
            // Unlocked in finally so a failure while building members cannot leave the global lock
            // held.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return $anonType$_1.type;
    }

    public static void $populate$anonType$_1$attachedFunctions0(BMethodType[] attachedFunctions) {
        // Caller.get() and PrepareRequest.get() may build other types under the lock this thread
        // already holds; the parameters transactionBlockId, caller, prepareReq must stay in the
        // resource's order.
        attachedFunctions[0] = new BMethodType("$post$^$prepare", TransactionModule.module,
                $anonType$_1.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("caller", false, null, Caller.get()),
                        new Parameter("prepareReq", false, null, PrepareRequest.get())},
                null, PredefinedTypes.TYPE_NULL, 32L, ""),
                131081L);
        // Same path parameter and caller as prepare, but the body is a NotifyRequest named
        // notifyReq; adding a resource means growing the array in get() as well.
        attachedFunctions[1] = new BMethodType("$post$^$notify", TransactionModule.module,
                $anonType$_1.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("caller", false, null, Caller.get()),
                        new Parameter("notifyReq", false, null, NotifyRequest.get())},
                null, PredefinedTypes.TYPE_NULL, 32L, ""),
                131081L);
    }

}
