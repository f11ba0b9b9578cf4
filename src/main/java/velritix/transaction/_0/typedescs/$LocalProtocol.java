/*
 * Type descriptor for the LocalProtocol record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) builds a protocol value bound to this descriptor and
 * populates it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.LocalProtocol;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $LocalProtocol extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $LocalProtocol(LocalProtocol.get());

    /**
     * Left null by the one-argument constructor, which is the one v uses.
     */
    MapValue $annotations;

    public $LocalProtocol(Type type) {
        super(type);
    }

    public $LocalProtocol(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return LocalProtocol.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$LocalProtocol protocol =
                new velritix.transaction._0.values.$LocalProtocol<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        protocol.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return protocol;
    }
}
