/*
 * Describes a Ballerina record type with five string fields and fills it in lazily. The type
 * object is created as a static field, but its fields, default-value functions, rest field type
 * and annotations are attached only on the first call to get(). That call runs under a
 * runtime-wide lock that the other type classes also use. Two volatile flags track progress:
 * initializing is set while the build runs, and initialized is set only by loadAnnotations, which
 * get() hands to the runtime's annotation loader. Callers should go through get(), because until
 * then the field holds a type with no fields set.
 */
package velritix.transaction._0.types.record_types;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;

import java.util.LinkedHashMap;

public class TransactionContext {

    /**
     * Read outside the lock on the fast path, so it is volatile: a write by the thread that
     * finished the build becomes visible to every other thread.
     */
    private static volatile boolean initialized = false;
    /**
     * True from the start of the build until loadAnnotations clears it; combined with the
     * lock-owner check in get(), it lets a recursive call on the building thread return early.
     */
    private static volatile boolean initializing = false;


    // Type reference for record type `TransactionContext`
    // =================================================================================================================
    public static final BRecordType type = new BRecordType(
            "TransactionContext",
            "TransactionContext",
            velritix.transaction.constants.modules.TransactionModule.module,
            1L,
            false,
            6);

    /**
     * Only static state lives here, so the class is never instantiated.
     */
    private TransactionContext() {
    }


    // Type Reference Initialization
    // =================================================================================================================

    public static BRecordType get() {
        // Fast path: once annotations have been loaded the type is complete, and no locking is
        // needed.
        if (initialized) {
            return type;
        } else if (initializing &&
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Reached only by the thread that holds the lock while this type is mid-build, for
            // example through a type that refers back to it. Because the lock is reentrant,
            // without this branch that thread would enter the build again and restart it
            // recursively.
            return type;
        } else {
            io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
            try {
                // Checked again under the lock, since another thread may have completed
                // initialization between the unlocked check and acquiring the lock.
                if (!initialized) {
                    initializing = true;
                    LinkedHashMap fields = new LinkedHashMap();
                    addFields(fields);
                    type.setFields(fields);
                    // Defaults are inserted in a different order from the fields, but each entry
                    // uses the same field-name key as in addFields.
                    LinkedHashMap defaultValues = new LinkedHashMap();
                    addDefaultValues(defaultValues);
                    type.setDefaultValues(defaultValues);
                    // Any field beyond the five declared ones is typed as anydata.
                    type.restFieldType = PredefinedTypes.TYPE_ANYDATA;
                    // initialized is not set here; it becomes true only when loadAnnotations is
                    // invoked through this callback.
                    io.ballerina.runtime.internal.TypeInitializer.loadTypeAnnotations(TransactionContext::loadAnnotations);
                }
            } finally {
                // Unlocking in finally releases the shared lock even if building the fields or
                // defaults throws.
                io.ballerina.runtime.internal.TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }

            return type;
        }
    }

    /**
     * All five fields are declared as strings and carry the same flag value; LinkedHashMap keeps
     * them in the order they are put.
     */
    private static void addFields(LinkedHashMap fields) {
        fields.put("contextVersion",
                new BField(PredefinedTypes.TYPE_STRING, "contextVersion", 274877906945L));
        fields.put("transactionId",
                new BField(PredefinedTypes.TYPE_STRING, "transactionId", 274877906945L));
        fields.put("transactionBlockId",
                new BField(PredefinedTypes.TYPE_STRING, "transactionBlockId", 274877906945L));
        fields.put("coordinationType",
                new BField(PredefinedTypes.TYPE_STRING, "coordinationType", 274877906945L));
        fields.put("registerAtURL",
                new BField(PredefinedTypes.TYPE_STRING, "registerAtURL", 274877906945L));
    }

    private static void addDefaultValues(LinkedHashMap defaultValues) {
        defaultValues.put(
                "coordinationType",
                velritix.transaction._0.identifiers.global_vars.$TransactionContext_$r$TransactionContext$r$coordinationType.function);
        defaultValues.put(
                "contextVersion",
                velritix.transaction._0.identifiers.global_vars.$TransactionContext_$r$TransactionContext$r$contextVersion.function);
        defaultValues.put(
                "registerAtURL",
                velritix.transaction._0.identifiers.global_vars.$TransactionContext_$r$TransactionContext$r$registerAtURL.function);
        defaultValues.put(
                "transactionId",
                velritix.transaction._0.identifiers.global_vars.$TransactionContext_$r$TransactionContext$r$transactionId.function);
        defaultValues.put(
                "transactionBlockId",
                velritix.transaction._0.identifiers.global_vars.$TransactionContext_$r$TransactionContext$r$transactionBlockId.function);
    }



    // Annotation Utils
    // =================================================================================================================
    public static void loadAnnotations() {
        io.ballerina.runtime.internal.utils.AnnotationUtils.processAnnotations(
                velritix.transaction._0.identifiers.global_vars.$annotation_data.annotationData,
                type);
        // Because initialized is set before initializing is cleared, no reader sees both flags
        // false once the build has started and finished.
        initialized = true;
        initializing = false;
    }

}
