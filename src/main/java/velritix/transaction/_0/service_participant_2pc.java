package velritix.transaction._0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class service_participant_2pc {

	// annotations of the 2PC participant service resource post [string transactionBlockId]/prepare (none)
	public static MapValue $annot_func$_19(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

	// annotations of the 2PC participant service resource post [string transactionBlockId]/notify (none)
	public static MapValue $annot_func$_20(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

}
