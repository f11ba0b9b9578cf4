/*
 * Shared BString constant holding the literal "respond", created once as a BmpStringValue at class
 * load.
 */
package velritix.transaction._0.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class $observabilityConst12 {
	public static BString v = new BmpStringValue("respond");

	private $observabilityConst12() {
	}
}
