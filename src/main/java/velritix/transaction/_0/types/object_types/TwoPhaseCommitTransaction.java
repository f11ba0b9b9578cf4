/*
 * Builds the runtime type description of the TwoPhaseCommitTransaction object type once, on first
 * use: its nine fields, its generated and declared init methods, and six attached methods with
 * their parameter and return types. get() is the entry point and fills the shared static type
 * under TypeInitializer's global lock. It calls addFields and
 * $populateTwoPhaseCommitTransaction$attachedFunctions0, then passes loadAnnotations to
 * TypeInitializer, and only that callback marks the type as ready. Other type holders used here,
 * such as Participant, TransactionState and Utc, are initialized through their own get() calls
 * while this thread still holds the lock.
 */
package velritix.transaction._0.types.object_types;

import ballerina.time._2.constants.type_ref_types.Utc;

import velritix.transaction.constants.array_types.ProtocolUnionArrayType;
import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.Participant;
import velritix.transaction._0.constants.type_ref_types.PrepareDecision;
import velritix.transaction._0.constants.type_ref_types.TransactionState;
import velritix.transaction.constants.union_types.ErrorOrNull;
import velritix.transaction.constants.union_types.NotifyResultOrErrorUnion;
import velritix.transaction.constants.union_types.StringOrError;
import velritix.transaction.constants.union_types.StringOrNull;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class TwoPhaseCommitTransaction {

    /**
     * Becomes true only inside loadAnnotations. Until then, every get() call that is not a
     * reentrant one takes the lock and checks again. It is volatile so the unlocked read at the
     * top of get() sees the write made by the thread that did the fill.
     */
    private static volatile boolean initialized = false;

    /**
     * Set to true under the lock before the type is filled, and cleared in loadAnnotations.
     * Together with the lock-ownership test in get(), it lets the filling thread get the partly
     * built type back from a nested lookup, instead of re-entering the reentrant lock and starting
     * the fill again.
     */
    private static volatile boolean initializing = false;

    private TwoPhaseCommitTransaction() {
    }

    /**
     * Runs as the callback handed to TypeInitializer.loadTypeAnnotations. It attaches the module's
     * annotation data to type before writing the flags, so any thread that sees initialized as
     * true also sees the processed annotations.
     */
    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, type);
        initialized = true;
        initializing = false;
    }

    /**
     * Created when the class loads, with only its name, module and flags. It has no fields or
     * methods until get() fills it, so code that reads this field directly can see an empty type.
     */
    public static final BObjectType type = new BObjectType("TwoPhaseCommitTransaction", TransactionModule.module, 268435456L);

    public static BObjectType get() {
        // Fast path with no locking once the type is complete.
        if (initialized) {
            return type;
        }
        // Handles a call from the thread that is already filling the type, such as a nested get()
        // that leads back here. Returning the partial instance breaks the cycle. Other threads
        // fall through and wait on the lock.
        if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            return type;
        }

        // The finally block releases this lock even if a setter or a nested get() throws. In that
        // case initialized stays false and a later call runs the fill again.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            // Checked again after the lock is taken, because another thread may have finished the
            // work while this one waited.
            if (!initialized) {
                // Must be set before the fill so the reentrancy test above can recognise nested
                // calls made during it. The $init$ and init entries below declare the same three
                // string parameters, and only coordinationType is passed true together with a name
                // string for its default.
                initializing = true;

                // Initialize type fields: 
                type.setFields(addFields(new LinkedHashMap()));

                // Initialize object generated init method.
                type.setGeneratedInitMethod(new BMethodType("$init$", 
                                                            TransactionModule.module, 
                                                            type, 
                                                            new BFunctionType (
                                                                TransactionModule.module,
                                                                new Parameter[] {
                                                                    new Parameter (
                                                                        "transactionId", 
                                                                        false, 
                                                                        null, 
                                                                        PredefinedTypes.TYPE_STRING),
                                                                    new Parameter (
                                                                        "transactionBlockId", 
                                                                        false, 
                                                                        null, 
                                                                        PredefinedTypes.TYPE_STRING),
                                                                    new Parameter (
                                                                        "coordinationType", 
                                                                        true, 
                                                                        "$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType", 
                                                                        PredefinedTypes.TYPE_STRING)
                                                                },
                                                                null, 
                                                                PredefinedTypes.TYPE_NULL, 
                                                                536870944L, 
                                                                ""), 
                                                            9L)); 

                // Initialize object initialize method: 
                type.setInitMethod(new BMethodType("init", 
                                                   TransactionModule.module, 
                                                   type, 
                                                   new BFunctionType (
                                                        TransactionModule.module,
                                                        new Parameter[] {
                                                            new Parameter (
                                                                "transactionId", 
                                                                false, 
                                                                null, 
                                                                PredefinedTypes.TYPE_STRING),
                                                            new Parameter (
                                                                "transactionBlockId", 
                                                                false, 
                                                                null, 
                                                                PredefinedTypes.TYPE_STRING),
                                                            new Parameter (
                                                                "coordinationType", 
                                                                true, 
                                                                "$TwoPhaseCommitTransaction_TwoPhaseCommitTransaction_init_coordinationType", 
                                                                PredefinedTypes.TYPE_STRING)
                                                        },
                                                        null, 
                                                        PredefinedTypes.TYPE_NULL, 
                                                        536870944L, 
                                                        ""), 
                                                   536870920L)); 

                // Initilize object functions: 
                BMethodType[] attachedFunctions = new BMethodType[6];
                // Fills slots 0 to 5 of the six-element array. The array length and the fixed
                // indices used by the populate method must stay in step, because any slot left
                // unset would still be null when passed to setMethods.
                $populateTwoPhaseCommitTransaction$attachedFunctions0(attachedFunctions);
                // Installed only after the populate call returns, so setMethods receives the fully
                // written array.
                type.setMethods(attachedFunctions);

                // Load type-related annotations. 
                TypeInitializer.loadTypeAnnotations(TwoPhaseCommitTransaction::loadAnnotations);
            }
        } finally {
            // Matches the lock taken above on every path out of the try, including the path where
            // the type was already initialized.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }

        return type;
    }

    /**
     * The order of the puts becomes the field order of the type, because LinkedHashMap keeps
     * insertion order. Each entry is keyed by the same name passed to its BField.
     */
    private static LinkedHashMap addFields(LinkedHashMap fields) {
        fields.put("transactionId", new BField(PredefinedTypes.TYPE_STRING, "transactionId", 274877906944L));
        fields.put("transactionBlockId", new BField(PredefinedTypes.TYPE_STRING, "transactionBlockId", 274877906944L));
        fields.put("coordinationType", new BField(PredefinedTypes.TYPE_STRING, "coordinationType", 274877906944L));
        fields.put("isInitiated", new BField(PredefinedTypes.TYPE_BOOLEAN, "isInitiated", 274877906944L));
        // participants is a map whose values are constrained to Participant. Participant.get()
        // runs while this thread holds the global lock, so if its initialization leads back to
        // this type, it gets the partial instance through the reentrant branch of get().
        fields.put("participants", new BField(new BMapType (Participant.get(), 
                                                            false), 
                                              "participants", 
                                              274877906944L));
        // Unlike the other composite field types here, this array type is read from a static field
        // rather than obtained through a get() call.
        fields.put("coordinatorProtocols", new BField(ProtocolUnionArrayType.arrayType, 
                                                      "coordinatorProtocols", 
                                                      274877906944L));
        // Utc comes from the time module; every other type built in this file belongs to
        // TransactionModule.module.
        fields.put("createdTime", new BField(Utc.get(), "createdTime", 274877906944L));
        fields.put("state", new BField(TransactionState.get(), "state", 274877906944L));
        // The only field whose flag value differs: 274877907968L here, against 274877906944L for
        // the other eight.
        fields.put("possibleMixedOutcome", new BField(PredefinedTypes.TYPE_BOOLEAN, 
                                                      "possibleMixedOutcome", 
                                                      274877907968L));
        return fields; 
    }

    /**
     * Public so get() can call it by name. It writes fixed indices into the caller's array without
     * checking its length, so an array shorter than six throws ArrayIndexOutOfBoundsException.
     * Each entry ties a method name to type, the module and a BFunctionType that carries its
     * parameters and return type.
     */
    public static void $populateTwoPhaseCommitTransaction$attachedFunctions0 (BMethodType[] methodTypeArray) {
        // Takes no parameters and returns StringOrError. The method flags 3L << 2L evaluate to 12,
        // and the first five methods share that value.
        methodTypeArray[0] = new BMethodType("twoPhaseCommit", 
                                             TransactionModule.module, 
                                             type, 
                                             new BFunctionType (
                                                TransactionModule.module,
                                                new Parameter[] {},
                                                null, 
                                                StringOrError.get(), 
                                                32L, 
                                                ""), 
                                             3L << 2L); 
        // Takes no parameters; the result type is ErrorOrNull.
        methodTypeArray[1] = new BMethodType("markForAbortion", 
                                             TransactionModule.module, 
                                             type, 
                                             new BFunctionType (
                                                TransactionModule.module,
                                                new Parameter[] {},
                                                null, 
                                                ErrorOrNull.get(), 
                                                32L, 
                                                ""), 
                                             3L << 2L); 
        // Takes one required string parameter, protocol, and returns PrepareDecision.
        methodTypeArray[2] = new BMethodType("prepareParticipants", 
                                             TransactionModule.module, 
                                             type, 
                                             new BFunctionType (
                                                TransactionModule.module,
                                                new Parameter[] {
                                                    new Parameter (
                                                        "protocol", 
                                                        false, 
                                                        null, 
                                                        PredefinedTypes.TYPE_STRING)
                                                },
                                                null, 
                                                PrepareDecision.get(), 
                                                32L, 
                                                ""), 
                                             3L << 2L); 
        // Takes two required parameters: action, a plain string, and protocolName, typed by
        // StringOrNull rather than by TYPE_STRING. The result type is NotifyResultOrErrorUnion.
        methodTypeArray[3] = new BMethodType("notifyParticipants", 
                                             TransactionModule.module, 
                                             type, 
                                             new BFunctionType (
                                                TransactionModule.module,
                                                new Parameter[] {
                                                    new Parameter (
                                                        "action", 
                                                        false, 
                                                        null, 
                                                        PredefinedTypes.TYPE_STRING),
                                                    new Parameter (
                                                        "protocolName", 
                                                        false, 
                                                        null, 
                                                        StringOrNull.get())
                                                },
                                                null, 
                                                NotifyResultOrErrorUnion.get(), 
                                                32L, 
                                                ""), 
                                             3L << 2L); 
        // Same signature as twoPhaseCommit: no parameters and a StringOrError result.
        methodTypeArray[4] = new BMethodType("abortInitiatorTransaction", 
                                             TransactionModule.module, 
                                             type, 
                                             new BFunctionType (
                                                TransactionModule.module,
                                                new Parameter[] {},
                                                null, 
                                                StringOrError.get(), 
                                                32L, 
                                                ""), 
                                             3L << 2L); 
        // The only attached method that returns TYPE_NULL. Like init, its function flags are
        // 536870944L rather than 32L, and its method flags are 536870924L rather than 12.
        methodTypeArray[5] = new BMethodType("removeParticipant", 
                                             TransactionModule.module, 
                                             type, 
                                             new BFunctionType (
                                                TransactionModule.module,
                                                new Parameter[] {
                                                    new Parameter (
                                                        "participantId", 
                                                        false, 
                                                        null, 
                                                        PredefinedTypes.TYPE_STRING),
                                                    new Parameter (
                                                        "failedMessage", 
                                                        false, 
                                                        null, 
                                                        PredefinedTypes.TYPE_STRING)
                                                },
                                                null, 
                                                PredefinedTypes.TYPE_NULL, 
                                                536870944L, 
                                                ""), 
                                             536870924L); 
    }
}
