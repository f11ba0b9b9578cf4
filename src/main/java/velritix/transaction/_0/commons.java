package velritix.transaction._0;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;

public class commons {

	// default of prepareError's parameter `error? err = ()`
	public static Object $prepareError_err(final Strand $_strand$, BString message) {
		return null;
	}

}
