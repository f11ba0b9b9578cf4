/*
 * Describes a client object type: one httpClient field, init and generated $init$ methods taking
 * registerAtURL, timeout, retryCount and retryInterval, no resource methods, and one remote
 * method, register, returning the RegistrationResponseOrError union. get() builds these members
 * once under the global type-initialization lock and mutates the static type in place, with a
 * shortcut for the thread already building it. Annotations are applied last through
 * TypeInitializer, whose callback marks the type loaded.
 */
package velritix.transaction._0.types.object_types;

import ballerina.http._2.types.object_types.Client;

import velritix.transaction.constants.array_types.RemoteProtocolArrayType;
import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.RegistrationResponseOrError;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.ResourceMethodType;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BClientType;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRemoteMethodType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class InitiatorClientEP {

    /**
     * Set only by loadAnnotations, so lock-free returns start once the annotation callback has
     * run.
     */
    private static volatile boolean loaded = false;
    /**
     * True while the lock holder builds this type, so nested get() calls on that thread, for
     * example through Client.get(), return the partly built instance.
     */
    private static volatile boolean initializing = false;

    /**
     * Created as a BClientType rather than a plain BObjectType, which is what lets get() cast it
     * to set resource methods.
     */
    public static final BObjectType type = new BClientType("InitiatorClientEP", TransactionModule.module, 268500992L);

    private InitiatorClientEP() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, InitiatorClientEP.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return InitiatorClientEP.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return InitiatorClientEP.type;
        }
        // Locking and then re-checking loaded means concurrent first callers build the fields and
        // methods only once.
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = InitiatorClientEP.type;
                // Insertion-ordered, so fields keep the order addFields puts them in; currently
                // only httpClient.
                LinkedHashMap fields = new LinkedHashMap<>();
                addFields(fields);
                objectType.setFields(fields);
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        InitiatorClientEP.type,
                        new BFunctionType(TransactionModule.module, initParameters(),
                                null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 9L));
                // Both init entries call initParameters() separately, so they declare the same
                // four parameters without sharing one array instance.
                objectType.setInitMethod(new BMethodType("init", TransactionModule.module,
                        InitiatorClientEP.type, new BFunctionType(TransactionModule.module,
                        initParameters(),
                        null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 536870920L));
                ((BClientType) objectType).setResourceMethods(new ResourceMethodType[0]);
                // One slot, filled at index 0 with register by the populate helper.
                BMethodType[] attachedFunctions = new BMethodType[1];
                $populateInitiatorClientEP$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                // loaded and initializing are reset only when TypeInitializer invokes this
                // callback.
                TypeInitializer.loadTypeAnnotations(InitiatorClientEP::loadAnnotations);
            }
        } finally {
            // Unlocked in finally so a failure while building members cannot leave the global lock
            // held.
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return InitiatorClientEP.type;
    }

    /**
     * Position matters: registerAtURL (string), timeout (decimal), retryCount (int), retryInterval
     * (decimal); arguments to init are matched in this order.
     */
    private static Parameter[] initParameters() {
        return new Parameter[]{
                new Parameter("registerAtURL", false, null, PredefinedTypes.TYPE_STRING),
                new Parameter("timeout", false, null, PredefinedTypes.TYPE_DECIMAL),
                new Parameter("retryCount", false, null, PredefinedTypes.TYPE_INT),
                new Parameter("retryInterval", false, null, PredefinedTypes.TYPE_DECIMAL)};
    }

    private static void addFields(LinkedHashMap fields) {
        // Client.get() may build the HTTP client type under the global lock this thread already
        // holds.
        fields.put("httpClient", new BField(Client.get(), "httpClient", 274877906944L));
    }

    public static void $populateInitiatorClientEP$attachedFunctions0(BMethodType[] attachedFunctions) {
        // A BRemoteMethodType, so register is exposed as a remote method; it takes the transaction
        // id, the block id and an array of RemoteProtocol records, and returns a value of the
        // RegistrationResponseOrError union type.
        attachedFunctions[0] = new BRemoteMethodType("register", TransactionModule.module,
                InitiatorClientEP.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("participantProtocols", false, null, RemoteProtocolArrayType.arrayType)},
                null, RegistrationResponseOrError.get(), 536870944L, ""),
                536903693L);
    }

}
