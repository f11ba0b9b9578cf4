/*
 * Shared BString constant holding the literal "w1", built once as a BmpStringValue.
 */
package velritix.transaction._0.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class $observabilityConst1 {
	public static BString v = new BmpStringValue("w1");

	private $observabilityConst1() {
	}
}
