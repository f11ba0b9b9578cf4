/*
 * Type descriptor for the ParticipantFunctionResult record type. v wraps the type, instantiate()
 * returns its zero value, and instantiate(entries) builds a result value bound to this descriptor
 * and fills it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.ParticipantFunctionResult;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $ParticipantFunctionResult extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $ParticipantFunctionResult(ParticipantFunctionResult.get());

    /**
     * Only the two-argument constructor sets this; it is null on v.
     */
    MapValue $annotations;

    public $ParticipantFunctionResult(Type type) {
        super(type);
    }

    public $ParticipantFunctionResult(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return ParticipantFunctionResult.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$ParticipantFunctionResult result =
                new velritix.transaction._0.values.$ParticipantFunctionResult<>(this);
        // Throws ClassCastException unless the array's element type is BMapInitialValueEntry.
        result.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return result;
    }
}
