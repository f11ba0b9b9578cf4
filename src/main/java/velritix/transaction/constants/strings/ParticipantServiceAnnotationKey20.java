/*
 * Holds, as one shared BString, the annotation key that names the post notify resource of
 * $anonType$_1; the private constructor prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class ParticipantServiceAnnotationKey20 {

    public static final BString value = StringUtils.fromString("$anonType$_1.$post$^$notify");

    private ParticipantServiceAnnotationKey20() {
    }
}
