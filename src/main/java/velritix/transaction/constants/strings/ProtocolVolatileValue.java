/*
 * Keeps the Ballerina string "volatile" as a single shared BString constant, built at class load;
 * no instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class ProtocolVolatileValue {

    public static final BString value = StringUtils.fromString("volatile");

    private ProtocolVolatileValue() {
    }
}
