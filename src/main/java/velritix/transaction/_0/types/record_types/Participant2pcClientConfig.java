/*
 * Describes the Participant2pcClientConfig record at runtime, with three fields: participantURL as
 * string, timeout as decimal, and retryConfig typed by $anonType$Participant2pcClientConfig$_0.
 * The first get() takes the TypeInitializer global lock and sets initializing. It then adds fields
 * and default suppliers, sets anydata as the rest type, and queues loadAnnotations, which marks
 * the type complete. Later calls return the cached recordType without locking.
 */
package velritix.transaction._0.types.record_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.identifiers.global_vars.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL;
import velritix.transaction._0.identifiers.global_vars.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig;
import velritix.transaction._0.identifiers.global_vars.$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Participant2pcClientConfig {
    private Participant2pcClientConfig() {}
    /**
     * Becomes true only in loadAnnotations; until then every get() from a thread not already
     * building goes through the lock.
     */
    private static volatile boolean initialized = false;
    /**
     * Lets a nested get() on the building thread, such as one reached while resolving
     * retryConfig's type, return the partly filled type.
     */
    private static volatile boolean initializing = false;

    /**
     * One shared instance, mutated by get() rather than replaced, so early references stay valid.
     */
    public static final BRecordType recordType =
            new BRecordType("Participant2pcClientConfig", "Participant2pcClientConfig",
                    TransactionModule.module, 0,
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

            return recordType;

        } else {

            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();

            try {
                // Second check inside the lock: a thread that waited while another built the type
                // skips rebuilding once initialized is set.
                if (!initialized) {

                    initializing = true;
                    {
                        {
                            // Built in full before setFields, so the record never holds a partly
                            // populated field map.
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
                            // Extra fields outside the three declared ones may carry any anydata
                            // value.
                            recordType.restFieldType = PredefinedTypes.TYPE_ANYDATA;
                        }
                    }
                    TypeInitializer.loadTypeAnnotations(Participant2pcClientConfig::loadAnnotations);
                }
            } finally {
                // Unlocks even if building or annotation loading throws.
                TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }
        }

        return recordType;
    }

    private static void addFields(LinkedHashMap<String, BField> fields) {
        {
            // Insertion order here fixes the field order in the LinkedHashMap: participantURL,
            // timeout, retryConfig.
            fields.put("participantURL", new BField(PredefinedTypes.TYPE_STRING, "participantURL", 274877906945L));
        }

        {
            fields.put("timeout", new BField(PredefinedTypes.TYPE_DECIMAL, "timeout", 274877906945L));
        }

        {
            // Resolving this field's type calls another type's get() while this thread holds the
            // global lock and has initializing set.
            fields.put("retryConfig", new BField($anonType$Participant2pcClientConfig$_0.get(), "retryConfig", 274877906945L));
        }
    }

    private static void addDefaultValues(LinkedHashMap defaultValues) {
        {
            // The order of defaults differs from the field order; this map is keyed by name, so
            // lookups do not depend on it.
            defaultValues.put("retryConfig",

                    $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig.function);
        }

        {
            defaultValues.put("participantURL",

                    $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$participantURL.function);
        }

        {
            defaultValues.put("timeout",

                    $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$timeout.function);
        }
    }
}
