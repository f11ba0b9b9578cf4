/*
 * Keeps the Ballerina string "durable" as a single shared BString constant; the private
 * constructor prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class DurableStr {

    public static final BString value = StringUtils.fromString("durable");

    private DurableStr() {
    }
}
