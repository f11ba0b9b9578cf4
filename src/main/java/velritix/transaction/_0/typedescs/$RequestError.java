/*
 * Type descriptor for the RequestError record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) builds a value of it bound to this descriptor and fills it
 * from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.RequestError;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $RequestError extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $RequestError(RequestError.get());

    /**
     * Left null by the one-argument constructor, which v uses.
     */
    MapValue $annotations;

    public $RequestError(Type type) {
        super(type);
    }

    public $RequestError(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return RequestError.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$RequestError e =
                new velritix.transaction._0.values.$RequestError<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        e.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return e;
    }
}
