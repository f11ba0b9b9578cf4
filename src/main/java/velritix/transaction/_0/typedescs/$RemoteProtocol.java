/*
 * Type descriptor for the RemoteProtocol record type. v wraps the type, instantiate() returns its
 * zero value, and instantiate(entries) creates a protocol value bound to this descriptor and fills
 * it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.RemoteProtocol;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $RemoteProtocol extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $RemoteProtocol(RemoteProtocol.get());

    /**
     * Left null by the one-argument constructor, which is the one v uses.
     */
    MapValue $annotations;

    public $RemoteProtocol(Type type) {
        super(type);
    }

    public $RemoteProtocol(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return RemoteProtocol.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$RemoteProtocol protocol =
                new velritix.transaction._0.values.$RemoteProtocol<>(this);
        // The cast throws unless the array's element type is BMapInitialValueEntry.
        protocol.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return protocol;
    }
}
