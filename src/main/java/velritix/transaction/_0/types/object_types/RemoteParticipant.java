/*
 * Describes an object type for a remote participant, with three fields (participant id,
 * transaction id and a protocol array) and four methods. Two of them, prepare and notify, have the
 * same parameter lists as on Participant; the other two, prepareMe and notifyMe, take a protocol
 * URL. get() builds the type once under the global type-initializing lock: first the fields, then
 * a generated $init$ and an init method with identical three-parameter signatures, then the method
 * table, then annotation loading through TypeInitializer. loadAnnotations copies four per-method
 * annotation maps into the shared annotation data before applying it, and only then marks the type
 * loaded. Until loaded is true, get() calls from other threads take the lock and check again.
 */
package velritix.transaction._0.types.object_types;

import velritix.transaction._0._2pc_remote_participant;
import velritix.transaction.constants.array_types.RemoteProtocolArrayType;
import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.RemoteParticipantAnnotationKey4;
import velritix.transaction.constants.strings.RemoteParticipantAnnotationKey6;
import velritix.transaction.constants.strings.RemoteParticipantAnnotationKey8;
import velritix.transaction.constants.strings.RemoteParticipantAnnotationKey10;
import velritix.transaction.constants.tuple_types.RemoteParticipantPrepareTuple;
import velritix.transaction.constants.union_types.NotifyResultOrErrorUnion;
import velritix.transaction.constants.union_types.NotifyResultWithErrorUnion;
import velritix.transaction.constants.union_types.PrepareResultOrError;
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
import io.ballerina.runtime.internal.utils.MapUtils;
import io.ballerina.runtime.internal.values.MapValue;

import java.util.LinkedHashMap;

public class RemoteParticipant {

    private static volatile boolean loaded = false;
    private static volatile boolean initializing = false;

    /**
     * The instance is final and shared; get() changes it in place rather than replacing it, so
     * references taken before the build see the fields and methods once they are attached.
     */
    public static final BObjectType type = new BObjectType("RemoteParticipant", TransactionModule.module, 268435456L);

    private RemoteParticipant() {
    }

    public static void loadAnnotations() {
        // Each $annot_func$ result goes under its own key; all four stores must come before
        // processAnnotations, which reads annotationData when attaching annotations to this type.
        MapValue prepareAnnotations = _2pc_remote_participant.$annot_func$_4(null);
        MapUtils.handleMapStore($annotation_data.annotationData, RemoteParticipantAnnotationKey4.value, prepareAnnotations);

        MapValue notifyAnnotations = _2pc_remote_participant.$annot_func$_6(null);
        MapUtils.handleMapStore($annotation_data.annotationData, RemoteParticipantAnnotationKey6.value, notifyAnnotations);

        MapValue prepareMeAnnotations = _2pc_remote_participant.$annot_func$_8(null);
        MapUtils.handleMapStore($annotation_data.annotationData, RemoteParticipantAnnotationKey8.value, prepareMeAnnotations);

        MapValue notifyMeAnnotations = _2pc_remote_participant.$annot_func$_10(null);
        MapUtils.handleMapStore($annotation_data.annotationData, RemoteParticipantAnnotationKey10.value, notifyMeAnnotations);

        AnnotationUtils.processAnnotations($annotation_data.annotationData, RemoteParticipant.type);
        loaded = true;
        initializing = false;
    }

    /**
     * A caller outside the build either returns at once when loaded is true or blocks on the
     * global lock until the building thread releases it.
     */
    public static BObjectType get() {
        if (loaded) {
            return RemoteParticipant.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return RemoteParticipant.type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                // Set before any member is built, so that a nested call back into get() on this
                // thread hits the re-entrant branch instead of starting another build.
                initializing = true;
                BObjectType objectType = RemoteParticipant.type;
                LinkedHashMap fields = new LinkedHashMap<>();
                addFields(fields);
                objectType.setFields(fields);
                // $init$ and init both take participantId, transactionId and participantProtocols
                // in that order and return nil; the two parameter lists must be changed together.
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        RemoteParticipant.type,
                        new BFunctionType(TransactionModule.module, new Parameter[]{
                                new Parameter("participantId", false, null, PredefinedTypes.TYPE_STRING),
                                new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING),
                                new Parameter("participantProtocols", false, null, RemoteProtocolArrayType.arrayType)},
                                null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 9L));
                objectType.setInitMethod(new BMethodType("init", TransactionModule.module,
                        RemoteParticipant.type, new BFunctionType(TransactionModule.module,
                        new Parameter[]{
                                new Parameter("participantId", false, null, PredefinedTypes.TYPE_STRING),
                                new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING),
                                new Parameter("participantProtocols", false, null, RemoteProtocolArrayType.arrayType)},
                        null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 536870920L));
                // Four slots for prepare, notify, prepareMe and notifyMe at indices 0 to 3; the
                // length must equal the number of entries the populate method writes.
                BMethodType[] attachedFunctions = new BMethodType[4];
                $populateRemoteParticipant$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                TypeInitializer.loadTypeAnnotations(RemoteParticipant::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return RemoteParticipant.type;
    }

    /**
     * Insertion order here becomes the field order on the type. participantId has a different flag
     * value from the other two fields, which share one value.
     */
    private static void addFields(LinkedHashMap fields) {
        fields.put("participantId", new BField(PredefinedTypes.TYPE_STRING, "participantId", 274877906944L));
        fields.put("transactionId", new BField(PredefinedTypes.TYPE_STRING, "transactionId", 274877907968L));
        fields.put("participantProtocols",
                new BField(RemoteProtocolArrayType.arrayType,
                        "participantProtocols", 274877907968L));
    }

    /**
     * Return types come from each union or tuple type's own get(), so building this table may
     * initialize those types while the global lock is held. notify takes an optional protocol name
     * typed as string or nil.
     */
    public static void $populateRemoteParticipant$attachedFunctions0(BMethodType[] attachedFunctions) {
        attachedFunctions[0] = new BMethodType("prepare", TransactionModule.module,
                RemoteParticipant.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("protocol", false, null, PredefinedTypes.TYPE_STRING)},
                null, RemoteParticipantPrepareTuple.get(), 32L, ""),
                12L);
        attachedFunctions[1] = new BMethodType("notify", TransactionModule.module,
                RemoteParticipant.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("action", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("protocolName", false, null, StringOrNull.get())},
                null, NotifyResultWithErrorUnion.get(), 32L,
                ""), 12L);
        attachedFunctions[2] = new BMethodType("prepareMe", TransactionModule.module,
                RemoteParticipant.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("protocolUrl", false, null, PredefinedTypes.TYPE_STRING)},
                null, PrepareResultOrError.get(), 32L, ""),
                12L);
        attachedFunctions[3] = new BMethodType("notifyMe", TransactionModule.module,
                RemoteParticipant.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("protocolUrl", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("action", false, null, PredefinedTypes.TYPE_STRING)}, null,
                NotifyResultOrErrorUnion.get(), 32L, ""),
                12L);
    }

}
