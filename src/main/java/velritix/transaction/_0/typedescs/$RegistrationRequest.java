/*
 * Type descriptor for the RegistrationRequest record type. v wraps the type, instantiate() returns
 * its zero value, and instantiate(entries) builds a request value tied to this descriptor and
 * fills it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.RegistrationRequest;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $RegistrationRequest extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $RegistrationRequest(RegistrationRequest.get());

    /**
     * Only the two-argument constructor sets this; it is null on v.
     */
    MapValue $annotations;

    public $RegistrationRequest(Type type) {
        super(type);
    }

    public $RegistrationRequest(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return RegistrationRequest.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$RegistrationRequest request =
                new velritix.transaction._0.values.$RegistrationRequest<>(this);
        // Throws ClassCastException unless the array's element type is BMapInitialValueEntry.
        request.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return request;
    }
}
