/*
 * Keeps the Ballerina string "not-prepared" as a single shared BString constant, built at class
 * load; no instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class NotPreparedStr {

    public static final BString value = StringUtils.fromString("not-prepared");

    private NotPreparedStr() {
    }
}
