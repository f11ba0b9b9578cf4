/*
 * Lazily points one Ballerina type reference named Participant2pcClientConfig at the record type
 * of the same name, linking it once under the runtime's global type-initializing lock.
 */
package velritix.transaction._0.constants.type_ref_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

public class Participant2pcClientConfig {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;
    private static BTypeReferenceType type = new BTypeReferenceType("Participant2pcClientConfig", TransactionModule.module, 6, false);

    private Participant2pcClientConfig() {
    }

    public static BTypeReferenceType get() {
        if (initialized) {
            return type;
        }

        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }

        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!initialized) {
                initializing = true;
                // The fully qualified name selects the record type, since this class has the same
                // simple name.
                type.setReferredType(velritix.transaction._0.types.record_types.Participant2pcClientConfig.get());
                TypeInitializer.loadTypeAnnotations();
                initialized = true;
                initializing = false;
            }
        } finally {
            // Unlocking in finally releases the global lock even if resolving the record type
            // throws.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return type;
    }

}
