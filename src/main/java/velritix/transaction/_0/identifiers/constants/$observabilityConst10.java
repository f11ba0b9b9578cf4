/*
 * Shared boolean constant fixed at true; no instances can be created.
 */
package velritix.transaction._0.identifiers.constants;

public class $observabilityConst10 {
	public static boolean v = true;

	private $observabilityConst10() {
	}
}
