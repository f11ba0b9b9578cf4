/*
 * Holds, as one shared BString, the annotation key that names the post register resource of
 * $anonType$_0; the private constructor prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class InitiatorServiceAnnotationKey18 {

    public static final BString value = StringUtils.fromString("$anonType$_0.$post$^$register");

    private InitiatorServiceAnnotationKey18() {
    }
}
