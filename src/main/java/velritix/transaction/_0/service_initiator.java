/*
 * Provides the table of protocols each coordination type supports, plus an empty annotation map
 * for the initiator service's register resource. getCoordinationTypeToProtocolsMap builds a new
 * map on every call. It has one key, the two-phase-commit coordination type, mapped to a string
 * array of three protocol names: completion, the volatile protocol and the durable protocol. Any
 * other coordination type is absent, so a lookup for it finds nothing.
 */
package velritix.transaction._0;

import velritix.transaction.constants.array_types.StringArrayType;
import velritix.transaction.constants.strings.DurableStr;
import velritix.transaction.constants.strings.ProtocolVolatileValue;
import velritix.transaction.constants.strings.TwoPhaseCommitProtocol;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class service_initiator {

	public static MapValue getCoordinationTypeToProtocolsMap(final Strand $_strand$) {
		MapValue twoPhaseCommitProtocols = new MapValueImpl<>(new BMapType(StringArrayType.arrayType, false));
		twoPhaseCommitProtocols.put(TwoPhaseCommitProtocol.value, new ArrayValueImpl(StringArrayType.arrayType,
				new ListInitialValueEntry[]{new ListInitialValueEntry.ExpressionEntry(StringUtils.fromString("completion")),
						new ListInitialValueEntry.ExpressionEntry(ProtocolVolatileValue.value),
						new ListInitialValueEntry.ExpressionEntry(DurableStr.value)}));
		return twoPhaseCommitProtocols;
	}

	// annotations of the initiator service resource post [string transactionBlockId]/register (none)
	public static MapValue $annot_func$_18(final Strand $_strand$) {
		return new MapValueImpl<>(new BMapType(PredefinedTypes.TYPE_ANY, false));
	}

}
