/*
 * Builds, once per process, the runtime description of the NotifyResponse record: one string
 * field, message, with a default-value supplier, and anydata as the type for any extra fields.
 * Callers reach it through get(). Under the shared TypeInitializer lock, get() fills in the
 * fields, defaults and rest type, then passes loadAnnotations to TypeInitializer. That step
 * attaches annotation data and raises the initialized flag.
 */
package velritix.transaction._0.types.record_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.identifiers.global_vars.$NotifyResponse_$r$NotifyResponse$r$message;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class NotifyResponse {
    private NotifyResponse() {}
    /**
     * Set only by loadAnnotations, so get() keeps taking the lock until annotations are processed,
     * not merely until fields are set.
     */
    private static volatile boolean initialized = false;
    /**
     * True from the moment a thread starts filling in the type until loadAnnotations clears it. A
     * nested get() on that same thread then returns the half-built type instead of starting the
     * build again.
     */
    private static volatile boolean initializing = false;

    /**
     * Created empty when the class loads and filled in place. Every path of get() returns this
     * same instance.
     */
    public static final BRecordType recordType =
            new BRecordType("NotifyResponse", "NotifyResponse", TransactionModule.module, 0,
                    false, 6);

    public static void loadAnnotations() {

        AnnotationUtils.processAnnotations($annotation_data.annotationData, recordType);

        initialized = true;

        initializing = false;

    }

    public static BRecordType get() {
        if (initialized) {

            return recordType;

        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK
                .isHeldByCurrentThread()) {

            // Re-entry on the building thread, for example through a field type that leads back
            // here; returning early stops endless recursion.
            return recordType;

        } else {

            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();

            try {
                // Checked again under the lock because another thread may have completed the build
                // while this one waited.
                if (!initialized) {

                    initializing = true;
                    {
                        {
                            LinkedHashMap fields = new LinkedHashMap<>();
                            addFields(fields);
                            recordType.setFields(fields);
                            {
                                LinkedHashMap defaultValues = new LinkedHashMap<>();
                                addDefaultValues(defaultValues);
                                recordType.setDefaultValues(defaultValues);
                            }
                        }
                        {
                            // Fields beyond message are accepted as long as their values are
                            // anydata.
                            recordType.restFieldType = PredefinedTypes.TYPE_ANYDATA;
                        }
                    }
                    // The flags change only when loadAnnotations runs, so the exit from the
                    // initializing state depends on this hand-off.
                    TypeInitializer.loadTypeAnnotations(NotifyResponse::loadAnnotations);
                }
            } finally {
                // Released in finally so that an exception from addFields or annotation loading
                // cannot leave the global lock held.
                TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }
        }

        return recordType;
    }

    private static void addFields(LinkedHashMap<String, BField> fields) {
        {
            fields.put("message", new BField(PredefinedTypes.TYPE_STRING, "message", 274877906945L));
        }
    }

    private static void addDefaultValues(LinkedHashMap defaultValues) {
        {
            // Keyed by field name; the value is the .function of the matching global-var class,
            // supplying message when a value omits it.
            defaultValues.put("message",

                    $NotifyResponse_$r$NotifyResponse$r$message.function);
        }
    }
}
