/* Stand-in for ballerina/time's `Utc`: [int seconds, decimal fraction] since the epoch. */
package ballerina.time._2.constants.type_ref_types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.types.BTupleType;
import io.ballerina.runtime.internal.types.BTypeReferenceType;

import java.util.List;

public class Utc {
    public static final Module MODULE = new Module("ballerina", "time", "2");
    private static final BTypeReferenceType TYPE = new BTypeReferenceType("Utc", MODULE, 0, true);

    static {
        // time:Utc is readonly & [int, decimal], an intersection type in the runtime; this stub
        // refers straight to a read-only tuple.
        BTupleType tuple = new BTupleType("Utc", MODULE, 0, false, true);
        tuple.setMemberTypes(List.<Type>of(PredefinedTypes.TYPE_INT, PredefinedTypes.TYPE_DECIMAL), null);
        TYPE.setReferredType(tuple);
    }

    public static BTypeReferenceType get() {
        return TYPE;
    }
}
