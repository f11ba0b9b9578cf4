/*
 * Holds the "prepare" command word as a shared BString; the class cannot be instantiated.
 */
package velritix.transaction._0.identifiers.constants;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.BmpStringValue;

public class COMMAND_PREPARE {
	public static BString value = new BmpStringValue("prepare");

	private COMMAND_PREPARE() {
	}
}
