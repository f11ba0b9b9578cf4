/*
 * Shared Object constant set to null; the private constructor prevents instantiation.
 */
package velritix.transaction._0.identifiers.constants;

public class $observabilityConst0 {
	public static Object v = null;

	private $observabilityConst0() {
	}
}
