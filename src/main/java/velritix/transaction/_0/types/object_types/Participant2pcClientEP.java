/*
 * Describes a client object type with an HTTP client field, a configuration field and two remote
 * methods, prepare and notify, each taking a transaction id and returning an error-or-string
 * union. The type object is created at class load, and get() attaches its members while the global
 * type-initializing lock is held, repeating the loaded check after locking. Before applying the
 * shared annotation data to the type, loadAnnotations stores two per-method annotation maps into
 * that shared map, so processAnnotations sees them. Only loadAnnotations sets loaded, which lets
 * later get() calls skip the lock.
 */
package velritix.transaction._0.types.object_types;

import ballerina.http._2.types.object_types.Client;

import velritix.transaction._0.connector_participant_2pc;
import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.ParticipantClientAnnotationKey14;
import velritix.transaction.constants.strings.ParticipantClientAnnotationKey16;
import velritix.transaction._0.constants.type_ref_types.Participant2pcClientConfig;
import velritix.transaction.constants.union_types.ErrorOrString;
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
import io.ballerina.runtime.internal.utils.MapUtils;
import io.ballerina.runtime.internal.values.MapValue;

import java.util.LinkedHashMap;

public class Participant2pcClientEP {

    private static volatile boolean loaded = false;
    private static volatile boolean initializing = false;

    /**
     * Built as a BClientType rather than a plain BObjectType; get() depends on this when it casts
     * the type to set resource methods.
     */
    public static final BObjectType type = new BClientType("Participant2pcClientEP", TransactionModule.module, 268500992L);

    private Participant2pcClientEP() {
    }

    public static void loadAnnotations() {
        // Both maps must be stored before processAnnotations runs, because that call reads
        // annotationData to attach annotations to the type.
        MapValue prepareAnnotations = connector_participant_2pc.$annot_func$_14(null);
        MapUtils.handleMapStore($annotation_data.annotationData, ParticipantClientAnnotationKey14.value, prepareAnnotations);

        MapValue notifyAnnotations = connector_participant_2pc.$annot_func$_16(null);
        MapUtils.handleMapStore($annotation_data.annotationData, ParticipantClientAnnotationKey16.value, notifyAnnotations);

        AnnotationUtils.processAnnotations($annotation_data.annotationData, Participant2pcClientEP.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return Participant2pcClientEP.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return Participant2pcClientEP.type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = Participant2pcClientEP.type;
                LinkedHashMap fields = new LinkedHashMap<>();
                // addFields calls Client.get() and Participant2pcClientConfig.get(), so those
                // types are resolved while this thread holds the lock; a path that leads back here
                // on the same thread gets the partly built type from the re-entrant branch.
                addFields(fields);
                objectType.setFields(fields);
                // The generated $init$ and the init method take the same single config parameter
                // and return nil; keep the two parameter lists identical when changing either.
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        Participant2pcClientEP.type,
                        new BFunctionType(TransactionModule.module, new Parameter[]{new Parameter("c", false, null,
                                Participant2pcClientConfig.get())},
                                null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 9L));
                objectType.setInitMethod(new BMethodType("init", TransactionModule.module,
                        Participant2pcClientEP.type, new BFunctionType(TransactionModule.module,
                        new Parameter[]{
                                new Parameter("c", false, null, Participant2pcClientConfig.get())},
                        null, PredefinedTypes.TYPE_NULL, 536870944L, ""), 536870920L));
                ((BClientType) objectType).setResourceMethods(new ResourceMethodType[0]);
                // Resource methods are set to an empty array just before this; the two slots here
                // hold remote methods, and the length must equal the number of entries the
                // populate method writes.
                BMethodType[] attachedFunctions = new BMethodType[2];
                $populateParticipant2pcClientEP$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                TypeInitializer.loadTypeAnnotations(Participant2pcClientEP::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return Participant2pcClientEP.type;
    }

    private static void addFields(LinkedHashMap fields) {
        fields.put("httpClient", new BField(Client.get(), "httpClient", 274877906944L));
        fields.put("conf", new BField(Participant2pcClientConfig.get(), "conf", 274877906944L));
    }

    /**
     * Index order fixes the method order on the type: prepare at 0, notify at 1. Both are
     * BRemoteMethodType, and each gets its return type from ErrorOrString.get().
     */
    public static void $populateParticipant2pcClientEP$attachedFunctions0(BMethodType[] attachedFunctions) {
        attachedFunctions[0] = new BRemoteMethodType("prepare", TransactionModule.module,
                Participant2pcClientEP.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING)},
                null, ErrorOrString.get(),
                536870944L, ""), 536903693L);
        attachedFunctions[1] = new BRemoteMethodType("notify", TransactionModule.module,
                Participant2pcClientEP.type, new BFunctionType(TransactionModule.module,
                new Parameter[]{new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING),
                        new Parameter("message", false, null, PredefinedTypes.TYPE_STRING)}, null,
                ErrorOrString.get(), 536870944L, ""),
                536903693L);
    }

}
