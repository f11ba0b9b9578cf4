/*
 * Holds, as one shared BString, the annotation key that names the post prepare resource of
 * $anonType$_1; the private constructor prevents instances.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class ParticipantServiceAnnotationKey19 {

    public static final BString value = StringUtils.fromString("$anonType$_1.$post$^$prepare");

    private ParticipantServiceAnnotationKey19() {
    }
}
