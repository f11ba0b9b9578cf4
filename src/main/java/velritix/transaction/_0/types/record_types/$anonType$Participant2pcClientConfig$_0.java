/*
 * Defines the runtime record type for a closed record with an int count, a decimal interval and an
 * anydata rest field. The BRecordType object exists as soon as the class loads, but it has no
 * fields yet. get() adds the fields, the default-value functions and the rest type once, under the
 * runtime's global type-initializing lock. It then hands annotation loading to TypeInitializer,
 * whose loadAnnotations callback marks the type as finished. Obtain the type through get(),
 * because the bare field can still be missing its fields.
 */
package velritix.transaction._0.types.record_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.identifiers.global_vars.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count;
import velritix.transaction._0.identifiers.global_vars.$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class $anonType$Participant2pcClientConfig$_0 {

    /**
     * Set only in loadAnnotations, after annotations are processed; once true, get() returns at
     * once without taking the lock.
     */
    private static volatile boolean initialized = false;

    /**
     * True from the start of field population until annotation loading finishes, so a nested call
     * from the building thread can be told apart from a fresh one.
     */
    private static volatile boolean initializing = false;

    private $anonType$Participant2pcClientConfig$_0() {
    }

    /**
     * initialized is set before initializing is cleared, so once population has begun this thread
     * never leaves both flags false.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, type);
        initialized = true;
        initializing = false;
    }

    /**
     * Starts with no fields and no defaults; get() attaches them the first time it runs.
     */
    public static final BRecordType type = new BRecordType("record {| int count; decimal interval; anydata...; |}", 
                                                           "$anonType$Participant2pcClientConfig$_0", 
                                                           TransactionModule.module, 
                                                           2049L, 
                                                           false, 
                                                           6);

    public static BRecordType get() {
        if (initialized) {
            return type;
        }
        // A nested request from the thread that holds the lock gets the partly built type. Without
        // this, the reentrant lock would let that thread in again, it would see initialized still
        // false, and it would populate the type a second time.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }

        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Checked again under the lock because another thread may have finished initialization
            // while this one waited.
            if (!initialized) {
                initializing = true;

                type.setFields(addFields(new LinkedHashMap()));
                type.setDefaultValues(addDefaultValues(new LinkedHashMap()));
                type.restFieldType = PredefinedTypes.TYPE_ANYDATA;

                // Load type-related annotations. 
                TypeInitializer.loadTypeAnnotations($anonType$Participant2pcClientConfig$_0::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }

        return type;
    }

    private static LinkedHashMap addFields(LinkedHashMap fields) {
        fields.put("count", new BField(PredefinedTypes.TYPE_INT, "count", 274877906945L));
        fields.put("interval", new BField(PredefinedTypes.TYPE_DECIMAL, "interval", 274877906945L));
        return fields; 
    }

    /**
     * Each field's default is a function object from its matching global_vars class, not a plain
     * value.
     */
    private static LinkedHashMap addDefaultValues(LinkedHashMap defaultValues) {
        defaultValues.put("count", $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$count.function);
        defaultValues.put("interval", $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval.function);
        return defaultValues;
    }
}
