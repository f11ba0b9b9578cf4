/*
 * Annotation accessors for the two remote functions prepare and notify of Participant2pcClientEP.
 * Neither has annotations, and each call returns a newly built empty map<any>, so results are
 * never shared.
 */
package velritix.transaction._0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class connector_participant_2pc {

	// annotations of remote function Participant2pcClientEP.prepare (none)
	public static MapValue $annot_func$_14(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of remote function Participant2pcClientEP.notify (none)
	public static MapValue $annot_func$_16(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

}
