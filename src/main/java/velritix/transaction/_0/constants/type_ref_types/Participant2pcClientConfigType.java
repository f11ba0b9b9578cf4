/*
 * Lazily binds a shared type reference to the record type returned by
 * $anonType$Participant2pcClientConfig$_0.get(). Initialization runs under the global
 * type-initialization lock. It sets initialized inline after loadTypeAnnotations() returns, with
 * no callback, so this class needs no loadAnnotations method.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.types.record_types.$anonType$Participant2pcClientConfig$_0;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class Participant2pcClientConfigType {
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    private static BTypeReferenceType referenceType = new BTypeReferenceType("$anonType$Participant2pcClientConfig$_0",
            TransactionModule.module, 6, false);

    private Participant2pcClientConfigType() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return referenceType;
        }
        // Re-entrant call from the thread that is still initializing this type
        if (initializing) {
            if (TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
                return referenceType;
            }
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                referenceType.setReferredType($anonType$Participant2pcClientConfig$_0.get());
                TypeInitializer.loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {
            // Released in finally so an exception from the record type's get() does not leave the
            // lock held.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return referenceType;
    }
    
}
