/*
 * Supplies annotation maps for the four methods of RemoteParticipant. None of them carries
 * annotations, so each accessor builds a new, empty map<any>. Every call returns a fresh map, so
 * no instance is shared between callers.
 */
package velritix.transaction._0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class _2pc_remote_participant {

	// annotations of RemoteParticipant.prepare (none)
	public static MapValue $annot_func$_4(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of RemoteParticipant.notify (none)
	public static MapValue $annot_func$_6(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of RemoteParticipant.prepareMe (none)
	public static MapValue $annot_func$_8(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of RemoteParticipant.notifyMe (none)
	public static MapValue $annot_func$_10(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

}
