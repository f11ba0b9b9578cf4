/*
 * Keeps the Ballerina string "Transaction-Unknown" as a single shared BString constant, built at
 * class load; no instances are allowed.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class TransactionUnknownStatus {

    public static final BString value = StringUtils.fromString("Transaction-Unknown");

    private TransactionUnknownStatus() {
    }
}
