/*
 * Type descriptor for the NotifyResponse record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) builds a response value tied to this descriptor and fills
 * it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.NotifyResponse;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $NotifyResponse extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $NotifyResponse(NotifyResponse.get());

    /**
     * Left null by the one-argument constructor, which is the one v uses.
     */
    MapValue $annotations;

    public $NotifyResponse(Type type) {
        super(type);
    }

    public $NotifyResponse(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return NotifyResponse.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$NotifyResponse response =
                new velritix.transaction._0.values.$NotifyResponse<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        response.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return response;
    }
}
