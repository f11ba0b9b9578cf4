/*
 * Keeps the Ballerina string "/balcoordinator" as one shared BString constant; the private
 * constructor prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class BasePathStr {

    public static final BString value = StringUtils.fromString("/balcoordinator");

    private BasePathStr() {
    }
}
