/*
 * Exposes the Ballerina string "RemoteParticipant.prepareMe" as one shared BString created when
 * the class loads; instances are not allowed.
 */
package velritix.transaction.constants.strings;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

public class RemoteParticipantAnnotationKey8 {

    public static final BString value = StringUtils.fromString("RemoteParticipant.prepareMe");

    private RemoteParticipantAnnotationKey8() {
    }
}
