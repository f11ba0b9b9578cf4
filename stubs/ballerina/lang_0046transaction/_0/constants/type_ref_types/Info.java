/* Stand-in for lang.transaction's `Info` record type: xid, retryNumber, prevAttempt and startTime. */
package ballerina.lang_0046transaction._0.constants.type_ref_types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;
import io.ballerina.runtime.internal.types.BUnionType;

import java.util.LinkedHashMap;

public class Info {
    public static final Module MODULE = new Module("ballerina", "lang.transaction", "0");
    private static final BRecordType RECORD = new BRecordType("Info", "Info", MODULE, 0, true, 0);
    private static final BTypeReferenceType TYPE = new BTypeReferenceType("Info", MODULE, 0, false);

    static {
        TYPE.setReferredType(RECORD);
        BUnionType infoOrNil = new BUnionType("Info?", MODULE, 0, false, 0);
        infoOrNil.setMemberTypes(new io.ballerina.runtime.api.types.Type[]{TYPE, PredefinedTypes.TYPE_NULL});
        LinkedHashMap<String, BField> fields = new LinkedHashMap<>();
        // xid is a string here; lang.transaction declares it as a byte array.
        fields.put("xid", new BField(PredefinedTypes.TYPE_STRING, "xid", 1));
        fields.put("retryNumber", new BField(PredefinedTypes.TYPE_INT, "retryNumber", 1));
        fields.put("prevAttempt", new BField(infoOrNil, "prevAttempt", 1));
        // startTime takes any value here instead of lang.transaction's Timestamp object type.
        fields.put("startTime", new BField(PredefinedTypes.TYPE_ANY, "startTime", 1));
        RECORD.setFields(fields);
        RECORD.setDefaultValues(new LinkedHashMap<>());
    }

    public static BTypeReferenceType get() {
        return TYPE;
    }
}
