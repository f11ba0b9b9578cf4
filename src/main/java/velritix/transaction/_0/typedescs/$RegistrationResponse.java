/*
 * Type descriptor for the RegistrationResponse record type. v wraps the type, instantiate()
 * returns its zero value, and instantiate(entries) builds a response value tied to this descriptor
 * and fills it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.RegistrationResponse;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $RegistrationResponse extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $RegistrationResponse(RegistrationResponse.get());

    /**
     * Only the two-argument constructor sets this; it is null on v.
     */
    MapValue $annotations;

    public $RegistrationResponse(Type type) {
        super(type);
    }

    public $RegistrationResponse(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return RegistrationResponse.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$RegistrationResponse response =
                new velritix.transaction._0.values.$RegistrationResponse<>(this);
        // Throws ClassCastException unless the array's element type is BMapInitialValueEntry.
        response.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return response;
    }
}
