/*
 * Exposes the Ballerina string "RemoteParticipant.notifyMe" as one shared BString created when the
 * class loads; instances are not allowed.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class RemoteParticipantAnnotationKey10 {

    public static final BString value = StringUtils.fromString("RemoteParticipant.notifyMe");

    private RemoteParticipantAnnotationKey10() {
    }
}
