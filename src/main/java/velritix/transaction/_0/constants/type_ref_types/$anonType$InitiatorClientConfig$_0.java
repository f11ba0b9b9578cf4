/*
 * Lazily links a type reference to the record type of the same simple name in the record_types
 * package. get() follows the same locked build as the finite-type holders, but loads annotations
 * with no callback and sets the ready flags itself once the referred type is attached.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class $anonType$InitiatorClientConfig$_0 {

    private static volatile boolean initialized;
    private static volatile boolean initializing;
    /**
     * Built with false as the last constructor flag, whereas the finite-type holders pass true.
     */
    private static BTypeReferenceType referenceType =
            new BTypeReferenceType("$anonType$InitiatorClientConfig$_0",
                    TransactionModule.module, 6, false);

    private $anonType$InitiatorClientConfig$_0() {
    }

    public static BTypeReferenceType get() {

        if (initialized) {
            return referenceType;
        }
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return referenceType;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                // Fully qualified because this class shares the simple name of the record-type
                // class.
                referenceType.setReferredType(
                        velritix.transaction._0.types.record_types.$anonType$InitiatorClientConfig$_0.get());
                TypeInitializer.loadTypeAnnotations();
                // Marked ready directly after annotation loading, in this thread and while the
                // lock is still held.
                initialized = true;
                initializing = false;
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return referenceType;
    }
}
