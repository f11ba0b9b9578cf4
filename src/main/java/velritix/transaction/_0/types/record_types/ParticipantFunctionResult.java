/*
 * Describes a record with a single data field whose type comes from AnyOrError.get(). Unlike the
 * other records here, it registers no default values and sets no rest field type. The first get()
 * builds it under the TypeInitializer global lock and then hands loadAnnotations to
 * TypeInitializer, which flips the flags to the finished state.
 */
package velritix.transaction._0.types.record_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.AnyOrError;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class ParticipantFunctionResult {
    private ParticipantFunctionResult() {}
    private static volatile boolean initialized = false;
    private static volatile boolean initializing = false;

    /**
     * Its constructor arguments after the module differ from the sibling records in this package,
     * which pass false and 6.
     */
    public static final BRecordType recordType =
            new BRecordType("ParticipantFunctionResult", "ParticipantFunctionResult",
                    TransactionModule.module, 0,
                    true, 0);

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
                // Re-checked under the lock so a thread that waited does not rebuild a finished
                // type.
                if (!initialized) {

                    initializing = true;
                    {
                        {
                            // No default-value map follows, so data has no supplier to fill it
                            // when omitted.
                            LinkedHashMap fields = new LinkedHashMap<>();
                            addFields(fields);
                            recordType.setFields(fields);
                        }
                        {
                            // Null rest type: no type is declared for fields other than data,
                            // unlike the sibling records that allow anydata.
                            recordType.restFieldType = null;
                        }
                    }
                    TypeInitializer.loadTypeAnnotations(ParticipantFunctionResult::loadAnnotations);
                }
            } finally {
                TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
            }
        }

        return recordType;
    }

    private static void addFields(LinkedHashMap<String, BField> fields) {
        {
            // AnyOrError.get() is resolved during this build, and the field passes a different
            // flag constant from the fields of the sibling records.
            fields.put("data", new BField(AnyOrError.get(), "data", 274877907201L));
        }
    }
}
