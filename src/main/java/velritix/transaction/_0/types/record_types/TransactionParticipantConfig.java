/*
 * Describes a Ballerina record type with two fields, oncommit and onabort, each holding a function
 * type that takes one string and returns nil. The static type object is created up front and
 * completed on the first get() call, under the runtime's global type-initializing lock; volatile
 * flags guard the unlocked fast path. Unlike the TransactionContext record, no default values are
 * registered and the rest field type is set to null. Completion is marked only in loadAnnotations,
 * which get() passes to the runtime's annotation loader.
 */
package velritix.transaction._0.types.record_types;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BRecordType;

import java.util.LinkedHashMap;

public class TransactionParticipantConfig {

    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;


    // Type reference for record type `TransactionParticipantConfig`
    // =================================================================================================================
    public static final BRecordType type = new BRecordType(
            "TransactionParticipantConfig",
            "TransactionParticipantConfig",
            velritix.transaction.constants.modules.TransactionModule.module,
            1L,
            true,
            0);

    private TransactionParticipantConfig() {
    }


    // Type Reference Initialization
    // =================================================================================================================

    public static BRecordType get() {
        // Unlocked fast path after completion; it relies on initialized being volatile.
        if (initialized) {
            return type;
        } else if (initializing &&
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // A re-entrant call from the thread doing the build returns the partly built type
            // instead of starting the build again.
            return type;
        } else {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Rechecked after locking, since another thread may have finished the build first.
                if (!initialized) {
                    initializing = true;
                    LinkedHashMap fields = new LinkedHashMap();
                    addFields(fields);
                    type.setFields(fields);
                    // With null here, no type is given for fields beyond oncommit and onabort;
                    // this record also gets no defaults map.
                    type.restFieldType = null;
                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations(TransactionParticipantConfig::loadAnnotations);
                }
            } finally {
                // Released in finally so an exception during the build cannot leave the global
                // lock held.
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }

            return type;
        }
    }

    private static void addFields(LinkedHashMap fields) {
        // Each entry builds its own BFunctionType with the same shape, one unnamed string
        // parameter and a nil return type, so the two fields are separate type instances, not one
        // shared object.
        fields.put("oncommit",
                new BField(
                        new BFunctionType(
                                velritix.transaction.constants.modules.TransactionModule.module,
                                new Parameter[]{
                                        new Parameter("", false, null, PredefinedTypes.TYPE_STRING)
                                },
                                null,
                                PredefinedTypes.TYPE_NULL,
                                33L,
                                ""),
                        "oncommit",
                        274877911041L));
        fields.put("onabort",
                new BField(
                        new BFunctionType(
                                velritix.transaction.constants.modules.TransactionModule.module,
                                new Parameter[]{
                                        new Parameter("", false, null, PredefinedTypes.TYPE_STRING)
                                },
                                null,
                                PredefinedTypes.TYPE_NULL,
                                33L,
                                ""),
                        "onabort",
                        274877911041L));
    }



    // Annotation Utils
    // =================================================================================================================
    public static void loadAnnotations() {
        io.ballerina.runtime.internal.utils.AnnotationUtils.processAnnotations(
                velritix.transaction._0.identifiers.global_vars.$annotation_data.annotationData,
                type);
        // initialized is set before initializing is cleared so that no thread sees both flags
        // false after the build.
        initialized = true;
        initializing = false;
    }

}
