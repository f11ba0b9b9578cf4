/*
 * Exposes the Ballerina string "Participant2pcClientEP.notify" as one shared BString created when
 * the class loads; instances are not allowed.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class ParticipantClientAnnotationKey16 {

    public static final BString value = StringUtils.fromString("Participant2pcClientEP.notify");

    private ParticipantClientAnnotationKey16() {
    }
}
