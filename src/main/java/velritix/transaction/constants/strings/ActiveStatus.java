/*
 * Keeps the Ballerina string "active" as a single shared BString constant; the private constructor
 * prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class ActiveStatus {

    public static final BString value = StringUtils.fromString("active");

    private ActiveStatus() {
    }
}
