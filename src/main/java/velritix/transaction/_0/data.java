/*
 * Copies protocol records from a remote initiator's reply into a new array of the protocol union
 * array type, keeping their order; an empty input gives an empty array.
 */
package velritix.transaction._0;

import velritix.transaction.constants.array_types.ProtocolUnionArrayType;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;

public class data {

	public static ArrayValue toProtocolArray(Strand $strand, ArrayValue remoteProtocols) {
		ArrayValue protocols = new ArrayValueImpl(ProtocolUnionArrayType.arrayType, new ListInitialValueEntry[0]);
		for (long i = 0; i < remoteProtocols.size(); i++) {
			protocols.add(i, remoteProtocols.get(i));
		}
		return protocols;
	}

}
