/*
 * Lazily binds a shared anydata, pure-type reference named RequestError to the RequestError record
 * type, guarded by the runtime's global type-initializing lock and two volatile flags.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.flags.TypeFlags;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class RequestError {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    private static BTypeReferenceType typeRef =
            new BTypeReferenceType("RequestError", TransactionModule.module,
                                   TypeFlags.ANYDATA | TypeFlags.PURETYPE, false);

    private RequestError() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return typeRef;
        }
        // Only the thread holding the lock may take this shortcut. Other threads that see
        // initializing fall through and wait on the lock.
        if (initializing) {
            if (TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
                return typeRef;
            }
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                typeRef.setReferredType(velritix.transaction._0.types.record_types.RequestError.get());
                TypeInitializer.loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {
            // Released in finally, so a failure while resolving the record type does not leave the
            // global lock held. In that case initialized stays false, and the next get() retries
            // the setup.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return typeRef;
    }

}
