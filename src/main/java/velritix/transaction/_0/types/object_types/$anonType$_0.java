/*
 * Builds the runtime object type of the register service lazily and once: the static type object
 * exists from class load, and get() fills in its empty field map, a no-argument generated init
 * method and its single resource method under the global type-initialization lock, then hands
 * annotation processing to TypeInitializer. Because the same instance is mutated in place,
 * references returned before setup finished see the completed members later.
 */
package velritix.transaction._0.types.object_types;

import ballerina.http._2.types.object_types.Caller;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.RegistrationRequest;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

// The initiator service object: resource function post [string transactionBlockId]/register(http:Caller caller,
// RegistrationRequest regReq), attached at /balcoordinator/initiator
public class $anonType$_0 {

    /**
     * Set only by loadAnnotations, so get() takes its lock-free fast path only after the
     * annotation callback has run.
     */
    private static volatile boolean loaded = false;
    /**
     * True while the lock holder is building the type; lets that thread's nested get() calls
     * return the partly built instance instead of building it again.
     */
    private static volatile boolean initializing = false;

    public static final BObjectType type = new BObjectType("$anonType$_0", TransactionModule.module, 264192L);

    private $anonType$_0() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, $anonType$_0.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return $anonType$_0.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return $anonType$_0.type;
        }
        // Locking and then re-checking loaded means two threads that both missed the fast path
        // fill in the members only once.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = $anonType$_0.type;
                // An empty insertion-ordered map: this service object has no fields, only methods.
                objectType.setFields(new LinkedHashMap<>());
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        $anonType$_0.type, new BFunctionType(TransactionModule.module, new Parameter[0],
                        null, PredefinedTypes.TYPE_NULL, 32L, ""), 9L));
                // Exactly one slot; the populate helper writes index 0 and nothing else.
                BMethodType[] attachedFunctions = new BMethodType[1];
                $populate$anonType$_0$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                // loaded and initializing are reset only when TypeInitializer invokes this
                // callback.
                TypeInitializer.loadTypeAnnotations($anonType$_0::loadAnnotations);
            }
        } finally {
            // Released in finally so an exception while building members does not leave other
            // threads waiting on the global lock.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return $anonType$_0.type;
    }

    public static void $populate$anonType$_0$attachedFunctions0(BMethodType[] attachedFunctions) {
        // Caller.get() and RegistrationRequest.get() may build other types under the lock this
        // thread already holds, which is why get() has its re-entrant shortcut; the parameter
        // order transactionBlockId, caller, regReq must match the resource's signature.
        attachedFunctions[0] = new BMethodType("$post$^$register", TransactionModule.module,
                $anonType$_0.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("caller", false, null, Caller.get()),
                        new Parameter("regReq", false, null, RegistrationRequest.get())},
                null, PredefinedTypes.TYPE_NULL, 32L, ""),
                131081L);
    }

}
