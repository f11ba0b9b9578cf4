/*
 * Type descriptor for the PrepareRequest record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) creates a request value bound to this descriptor and fills
 * it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.PrepareRequest;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $PrepareRequest extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $PrepareRequest(PrepareRequest.get());

    /**
     * Left null by the one-argument constructor, which is the one v uses.
     */
    MapValue $annotations;

    public $PrepareRequest(Type type) {
        super(type);
    }

    public $PrepareRequest(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return PrepareRequest.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$PrepareRequest request =
                new velritix.transaction._0.values.$PrepareRequest<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        request.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return request;
    }
}
