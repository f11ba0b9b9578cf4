package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class annotFunc20Key {

    public static final BString value = StringUtils.fromString("$anonType$_1.$post$^$notify");

    private annotFunc20Key() {
    }
}
