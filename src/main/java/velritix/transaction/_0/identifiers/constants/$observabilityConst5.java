/*
 * Holds one shared BString naming the module and its version, created once at class load.
 */
package velritix.transaction._0.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class $observabilityConst5 {
	public static BString v = new BmpStringValue("velritix/transaction:0");

	private $observabilityConst5() {
	}
}
