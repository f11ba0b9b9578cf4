/*
 * Shared boolean constant fixed at false; the private constructor blocks instances.
 */
package velritix.transaction._0.identifiers.constants;

public class $observabilityConst13 {
	public static boolean v = false;

	private $observabilityConst13() {
	}
}
