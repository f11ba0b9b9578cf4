/*
 * Type descriptor for the PrepareResponse record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) creates a response value bound to this descriptor and
 * populates it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.PrepareResponse;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $PrepareResponse extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $PrepareResponse(PrepareResponse.get());

    /**
     * Left null by the one-argument constructor, which is the one v uses.
     */
    MapValue $annotations;

    public $PrepareResponse(Type type) {
        super(type);
    }

    public $PrepareResponse(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return PrepareResponse.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$PrepareResponse response =
                new velritix.transaction._0.values.$PrepareResponse<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        response.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return response;
    }
}
