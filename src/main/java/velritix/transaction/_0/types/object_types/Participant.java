/*
 * Describes a runtime object type with one string field and two methods, prepare and notify, and
 * fills in that description on first use. The BObjectType instance exists from class load, but its
 * fields and methods are attached only inside get(), while the runtime's global type-initializing
 * lock is held. get() builds the field map and the method table, then hands loadAnnotations to
 * TypeInitializer. loadAnnotations applies the shared annotation data and is the only place that
 * marks the type as loaded.
 */
package velritix.transaction._0.types.object_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.tuple_types.ParticipantPrepareTuple;
import velritix.transaction.constants.union_types.NotifyResultWithErrorUnion;
import velritix.transaction.constants.union_types.StringOrNull;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class Participant {

    /**
     * Only loadAnnotations sets loaded; once it is true, get() returns without taking the lock.
     * initializing is true from the start of a build until loadAnnotations clears it.
     */
    private static volatile boolean loaded = false;
    private static volatile boolean initializing = false;

    public static final BObjectType type = new BObjectType("Participant", TransactionModule.module, 0);

    private Participant() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, Participant.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return Participant.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return Participant.type;
        }
        // Checking loaded again after taking the lock means a thread that waited while another
        // finished the build does not repopulate the type.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = Participant.type;
                // A LinkedHashMap keeps insertion order, so the type lists its fields in the order
                // addFields puts them.
                LinkedHashMap fields = new LinkedHashMap<>();
                addFields(fields);
                objectType.setFields(fields);
                // The array length must match the number of slots the populate method fills;
                // adding a method there without growing this array throws
                // ArrayIndexOutOfBoundsException.
                BMethodType[] attachedFunctions = new BMethodType[2];
                $populateParticipant$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                TypeInitializer.loadTypeAnnotations(Participant::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return Participant.type;
    }

    private static void addFields(LinkedHashMap fields) {
        fields.put("participantId", new BField(PredefinedTypes.TYPE_STRING, "participantId", 274877906944L));
    }

    public static void $populateParticipant$attachedFunctions0(BMethodType[] attachedFunctions) {
        attachedFunctions[0] = new BMethodType("prepare", TransactionModule.module,
                Participant.type, new BFunctionType(TransactionModule.module, new Parameter[]{new Parameter("protocol", false, null, PredefinedTypes.TYPE_STRING)}, null,
                ParticipantPrepareTuple.get(), 32L, ""), 140L);
        attachedFunctions[1] = new BMethodType("notify", TransactionModule.module,
                Participant.type, new BFunctionType(TransactionModule.module, new Parameter[]{new Parameter("action", false, null, PredefinedTypes.TYPE_STRING),
                new Parameter("protocolName", false, null, StringOrNull.get())}, null,
                NotifyResultWithErrorUnion.get(), 32L, ""),
                140L);
    }

}
