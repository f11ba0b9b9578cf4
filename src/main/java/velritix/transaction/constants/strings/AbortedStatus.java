/*
 * Keeps the Ballerina string "aborted" as a single shared BString constant; the private
 * constructor prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class AbortedStatus {

    public static final BString value = StringUtils.fromString("aborted");

    private AbortedStatus() {
    }
}
