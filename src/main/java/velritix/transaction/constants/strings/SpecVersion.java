/*
 * Keeps the Ballerina string "1.0" as a single shared BString constant; the private constructor
 * prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class SpecVersion {

    public static final BString value = StringUtils.fromString("1.0");

    private SpecVersion() {
    }
}
