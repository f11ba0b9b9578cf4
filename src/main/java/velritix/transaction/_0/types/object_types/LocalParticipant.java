/*
 * Builds and publishes the runtime object type for a local transaction participant: its three
 * fields, its two init method types, and its prepare and notify methods. Callers get the type
 * through get(). On first use, get() fills in the shared BObjectType under the runtime's global
 * type-initialization lock and then hands annotation processing to the type initializer. Two
 * volatile flags coordinate this: loaded gives later calls a fast path, and initializing lets the
 * thread that is already building the type get it back without blocking.
 */
package velritix.transaction._0.types.object_types;

import velritix.transaction.constants.array_types.LocalProtocolArrayType;
import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.tuple_types.LocalParticipantPrepareTuple;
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

public class LocalParticipant {

    /**
     * Set only in loadAnnotations, so get() keeps taking the lock until annotations are processed,
     * not merely until fields and methods are in place.
     */
    private static volatile boolean loaded = false;
    /**
     * True from the start of construction in get() until loadAnnotations runs; it is checked
     * together with lock ownership so that only the building thread takes the early return.
     */
    private static volatile boolean initializing = false;

    /**
     * The single shared instance exists from class load but has no fields or methods until get()
     * has run, so readers should go through get().
     */
    public static final BObjectType type = new BObjectType("LocalParticipant", TransactionModule.module, 268435456L);

    private LocalParticipant() {
    }

    /**
     * Runs as the callback given to TypeInitializer.loadTypeAnnotations; it attaches the module's
     * annotation data and only then marks the type as fully loaded.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, LocalParticipant.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return LocalParticipant.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return LocalParticipant.type;
        }
        // Double-checked: loaded is tested again under the lock because another thread may have
        // finished the build while this one waited.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                // Set before any field or parameter type is resolved, so a nested get() on this
                // type from the same thread returns the partly built instance instead of blocking
                // or rebuilding.
                initializing = true;
                BObjectType objectType = LocalParticipant.type;
                // Insertion order is kept, so fields are registered in the order addFields puts
                // them.
                LinkedHashMap fields = new LinkedHashMap<>();
                addFields(fields);
                objectType.setFields(fields);
                // Both init method types take participantId, participatedTxn and
                // participantProtocols and return nil; they differ only in name and flag values.
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        LocalParticipant.type,
                        new BFunctionType(TransactionModule.module, new Parameter[]{
                                new Parameter("participantId", false, null, PredefinedTypes.TYPE_STRING),
                                new Parameter("participatedTxn", false, null, TwoPhaseCommitTransaction.get()),
                                new Parameter("participantProtocols", false, null, LocalProtocolArrayType.arrayType)},
                                null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 9L));
                objectType.setInitMethod(new BMethodType("init", TransactionModule.module,
                        LocalParticipant.type, new BFunctionType(TransactionModule.module,
                        new Parameter[]{
                                new Parameter("participantId", false, null, PredefinedTypes.TYPE_STRING),
                                new Parameter("participatedTxn", false, null, TwoPhaseCommitTransaction.get()),
                                new Parameter("participantProtocols", false, null, LocalProtocolArrayType.arrayType)},
                        null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 536870920L));
                // Sized for exactly the two attached methods that the helper below fills.
                BMethodType[] attachedFunctions = new BMethodType[2];
                $populateLocalParticipant$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                // The loaded flag is set only when this callback runs; until then, later callers
                // still take the locked path.
                TypeInitializer.loadTypeAnnotations(LocalParticipant::loadAnnotations);
            }
        } finally {
            // Released in finally so that a failure during the build does not leave the global
            // lock held and stall every other type initialization.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return LocalParticipant.type;
    }

    private static void addFields(LinkedHashMap fields) {
        fields.put("participantId", new BField(PredefinedTypes.TYPE_STRING, "participantId", 274877906944L));
        fields.put("participatedTxn", new BField(TwoPhaseCommitTransaction.get(), "participatedTxn", 274877907968L));
        fields.put("participantProtocols",
                new BField(LocalProtocolArrayType.arrayType,
                        "participantProtocols", 274877907968L));
    }

    /**
     * Writes slots 0 and 1 of the given array, so the caller must pass an array of length at least
     * two or an ArrayIndexOutOfBoundsException follows.
     */
    public static void $populateLocalParticipant$attachedFunctions0(BMethodType[] attachedFunctions) {
        // prepare takes a protocol name and returns the LocalParticipantPrepareTuple type.
        attachedFunctions[0] = new BMethodType("prepare", TransactionModule.module,
                LocalParticipant.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("protocol", false, null, PredefinedTypes.TYPE_STRING)},
                null, LocalParticipantPrepareTuple.get(), 32L, ""),
                12L);
        // notify takes an action string and a protocol name that may be nil, and returns a
        // result-or-error union.
        attachedFunctions[1] = new BMethodType("notify", TransactionModule.module,
                LocalParticipant.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("action", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("protocolName", false, null, StringOrNull.get())},
                null, NotifyResultWithErrorUnion.get(), 32L,
                ""), 12L);
    }

}
