/*
 * Builds a shared Ballerina map that links each annotation key to a function value producing that
 * annotation's data. The field initializer first creates the map empty, typed to hold values of
 * any type. The static block then stores three entries. Each entry pairs a key string constant
 * with a zero-argument function value whose declared return type is a map of any. After class
 * loading finishes, all three entries are present for readers of annotationData.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction.constants.strings.InitiatorServiceAnnotationKey18;
import velritix.transaction.constants.strings.ParticipantServiceAnnotationKey19;
import velritix.transaction.constants.strings.ParticipantServiceAnnotationKey20;
import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.utils.MapUtils;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $annotation_data {

    /**
     * Instantiating the typedesc with an empty entry array yields an empty map. Java runs this
     * initializer before the static block below, so the map exists before any store.
     */
    public static MapValue annotationData = (MapValue) new TypedescValueImpl(
            new BMapType(PredefinedTypes.TYPE_ANY, false)).instantiate(new BMapInitialValueEntry[0]);

    static {
        // The function type declares no parameters and a map-of-any return type.
        FPValue fn18 = new FPValue(
                service_participant_2pc::$annot_func$_18$lambda0$,
                new BFunctionType(null, new Parameter[0], null, new BMapType(PredefinedTypes.TYPE_ANY, false), 32L,
                        "$annot_func$_18"),
                null, false);
        // The next two blocks repeat this build-and-store pattern for the participant keys.
        MapUtils.handleMapStore(annotationData, InitiatorServiceAnnotationKey18.value, fn18);

        FPValue fn19 = new FPValue(
                service_participant_2pc::$annot_func$_19$lambda1$,
                new BFunctionType(null, new Parameter[0], null, new BMapType(PredefinedTypes.TYPE_ANY, false), 32L,
                        "$annot_func$_19"),
                null, false);
        MapUtils.handleMapStore(annotationData, ParticipantServiceAnnotationKey19.value, fn19);

        FPValue fn20 = new FPValue(
                service_participant_2pc::$annot_func$_20$lambda2$,
                new BFunctionType(null, new Parameter[0], null, new BMapType(PredefinedTypes.TYPE_ANY, false), 32L,
                        "$annot_func$_20"),
                null, false);
        MapUtils.handleMapStore(annotationData, ParticipantServiceAnnotationKey20.value, fn20);
    }

    private $annotation_data() {}
}
