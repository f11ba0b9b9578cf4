/*
 * Builds the runtime record type InitiatorClientConfig on the first get() call. It has three
 * fields: registerAtURL as a string, timeout as a decimal, and retryConfig, typed by
 * $anonType$InitiatorClientConfig$_0. Each field has a default-value function, and the rest field
 * type is anydata. Initialization uses the same scheme as the other type holders: initialized is
 * set only by loadAnnotations, and initializing lets the thread doing the fill get the partial
 * type back from a nested get().
 */
package velritix.transaction._0.types.record_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.identifiers.global_vars.$InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL;
import velritix.transaction._0.identifiers.global_vars.$InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig;
import velritix.transaction._0.identifiers.global_vars.$InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class InitiatorClientConfig {

    private static volatile boolean initialized = false;

    private static volatile boolean initializing = false;

    private InitiatorClientConfig() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, type);
        initialized = true;
        initializing = false;
    }

    /**
     * Constructed empty when the class loads; get() attaches the fields, defaults and rest type.
     * Reading this field directly before then gives a record with no fields.
     */
    public static final BRecordType type = new BRecordType("InitiatorClientConfig", 
                                                           "InitiatorClientConfig", 
                                                           TransactionModule.module, 
                                                           0L, 
                                                           false, 
                                                           6);

    public static BRecordType get() {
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

                type.setFields(addFields(new LinkedHashMap()));
                type.setDefaultValues(addDefaultValues(new LinkedHashMap()));
                // With anydata as the rest field type, values of this record may carry fields
                // beyond the three declared ones, provided each extra value is anydata.
                type.restFieldType = PredefinedTypes.TYPE_ANYDATA;

                // Load type-related annotations. 
                TypeInitializer.loadTypeAnnotations(InitiatorClientConfig::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }

        return type;
    }

    private static LinkedHashMap addFields(LinkedHashMap fields) {
        fields.put("registerAtURL", new BField(PredefinedTypes.TYPE_STRING, "registerAtURL", 274877906945L));
        fields.put("timeout", new BField(PredefinedTypes.TYPE_DECIMAL, "timeout", 274877906945L));
        // This get() runs while the global lock is held, so the retryConfig type is initialized as
        // part of filling this record.
        fields.put("retryConfig", new BField($anonType$InitiatorClientConfig$_0.get(), 
                                             "retryConfig", 
                                             274877906945L));
        return fields; 
    }

    private static LinkedHashMap addDefaultValues(LinkedHashMap defaultValues) {
        // Each of the three declared fields gets a default here, keyed by field name and supplied
        // by the function object of its own global-variable class.
        defaultValues.put("retryConfig", $InitiatorClientConfig_$r$InitiatorClientConfig$r$retryConfig.function);
        defaultValues.put("registerAtURL", $InitiatorClientConfig_$r$InitiatorClientConfig$r$registerAtURL.function);
        defaultValues.put("timeout", $InitiatorClientConfig_$r$InitiatorClientConfig$r$timeout.function);
        return defaultValues;
    }
}
