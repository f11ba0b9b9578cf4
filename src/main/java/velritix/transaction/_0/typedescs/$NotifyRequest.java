/*
 * Type descriptor for the NotifyRequest record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) creates a request value tied to this descriptor and fills
 * it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.NotifyRequest;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $NotifyRequest extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $NotifyRequest(NotifyRequest.get());

    /**
     * Left null by the one-argument constructor, which is the one v uses.
     */
    MapValue $annotations;

    public $NotifyRequest(Type type) {
        super(type);
    }

    public $NotifyRequest(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return NotifyRequest.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$NotifyRequest request =
                new velritix.transaction._0.values.$NotifyRequest<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        request.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return request;
    }
}
