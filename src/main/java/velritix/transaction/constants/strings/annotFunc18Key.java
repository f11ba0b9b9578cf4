package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class annotFunc18Key {

    public static final BString value = StringUtils.fromString("$anonType$_0.$post$^$register");

    private annotFunc18Key() {
    }
}
