/*
 * Refers to $observabilityConst5.v's string, fixed at this class's first initialization.
 */
package velritix.transaction._0.identifiers.constants;

import io.ballerina.runtime.api.values.BString;

public class $observabilityConst106 {
	public static BString v = $observabilityConst5.v;

	private $observabilityConst106() {
	}
}
