package velritix.transaction._0;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class service_initiator {

	// annotations of the initiator service resource post [string transactionBlockId]/register (none)
	public static MapValue $annot_func$_18(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

}
