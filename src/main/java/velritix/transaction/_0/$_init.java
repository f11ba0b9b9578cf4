package velritix.transaction._0;

import velritix.transaction._0.identifiers.global_vars.coordinationTypeToProtocolsMap;
import velritix.transaction._0.identifiers.global_vars.coordinatorHost;
import velritix.transaction._0.identifiers.global_vars.coordinatorPort;
import velritix.transaction._0.identifiers.global_vars.initiatedTransactions;
import velritix.transaction._0.identifiers.global_vars.localParticipantId;
import velritix.transaction._0.identifiers.global_vars.participatedTransactions;
import velritix.transaction._0.types.object_types.TwoPhaseCommitTransaction;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.values.MapValueImpl;

public class $_init {

	// The module's globals; the configurables come from the settings (Java system properties)
	public static Object $moduleInit(final Strand $_strand$) {
		localParticipantId.v = internal.uuid($_strand$);
		String host = System.getProperty("coordinatorHost");
		coordinatorHost.v = host != null ? StringUtils.fromString(host) : internal.getHostAddress($_strand$);
		Long port = Long.getLong("coordinatorPort");
		coordinatorPort.v = port != null ? port : internal.getAvailablePort($_strand$);
		coordinationTypeToProtocolsMap.v = service_initiator.getCoordinationTypeToProtocolsMap($_strand$);
		initiatedTransactions.v = new MapValueImpl<>(new BMapType(TwoPhaseCommitTransaction.get(), false));
		participatedTransactions.v = new MapValueImpl<>(new BMapType(TwoPhaseCommitTransaction.get(), false));
		return null;
	}

	public static Object $moduleExecute(final Strand $_strand$) {
		return null;
	}
}
