/*
 * Describes an object type with no fields, a generated $init$ that takes no parameters, and two
 * parameterless methods, toMillisecondsInt returning an int and toString returning a string. get()
 * attaches these members once under the global type-initializing lock and passes loadAnnotations
 * to TypeInitializer; loadAnnotations is where loaded gets set.
 */
package velritix.transaction._0.types.object_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.TypeInitializer;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.utils.AnnotationUtils;

import java.util.LinkedHashMap;

public class TimestampImpl {

    /**
     * Only loadAnnotations writes loaded; initializing marks the span between the start of a build
     * and that call.
     */
    private static volatile boolean loaded = false;
    private static volatile boolean initializing = false;

    public static final BObjectType type = new BObjectType("TimestampImpl", TransactionModule.module, 805306400L);

    private TimestampImpl() {
    }

    public static void loadAnnotations() {
        AnnotationUtils.processAnnotations($annotation_data.annotationData, TimestampImpl.type);
        loaded = true;
        initializing = false;
    }

    public static BObjectType get() {
        if (loaded) {
            return TimestampImpl.type;
        } else if (initializing && TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.isHeldByCurrentThread()) {
            // Re-entrant call from the thread that is already building this type
            return TimestampImpl.type;
        }
        TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.lock();
        try {
            if (!loaded) {
                initializing = true;
                BObjectType objectType = TimestampImpl.type;
                // Fields are set to an empty map rather than left unset, and only a generated
                // $init$ is attached; unlike the participant types, no separate init method is
                // set.
                objectType.setFields(new LinkedHashMap<>());
                objectType.setGeneratedInitMethod(new BMethodType("$init$", TransactionModule.module,
                        TimestampImpl.type, new BFunctionType(TransactionModule.module, new Parameter[0],
                        null, PredefinedTypes.TYPE_NULL, 32L, ""), 9L));
                // Two slots to match the two methods the populate method writes; adding a method
                // means growing this array.
                BMethodType[] attachedFunctions = new BMethodType[2];
                $populateTimestampImpl$attachedFunctions0(attachedFunctions);
                objectType.setMethods(attachedFunctions);
                TypeInitializer.loadTypeAnnotations(TimestampImpl::loadAnnotations);
            }
        } finally {
            TypeInitializer.TYPE_INITIALIZING_GLOBAL_LOCK.unlock();
        }
        return TimestampImpl.type;
    }

    /**
     * Slot 0 holds toMillisecondsInt and slot 1 toString, and that index order is the order in
     * which setMethods stores them on the type.
     */
    public static void $populateTimestampImpl$attachedFunctions0(BMethodType[] attachedFunctions) {
        attachedFunctions[0] = new BMethodType("toMillisecondsInt", TransactionModule.module,
                TimestampImpl.type, new BFunctionType(TransactionModule.module, new Parameter[0], null,
                PredefinedTypes.TYPE_INT, 32L, ""), 13L);
        attachedFunctions[1] = new BMethodType("toString", TransactionModule.module,
                TimestampImpl.type, new BFunctionType(TransactionModule.module, new Parameter[0], null,
                PredefinedTypes.TYPE_STRING, 32L, ""), 13L);
    }

}
