/*
 * Type descriptor for the $anonType$InitiatorClientConfig$_0 record type. The shared instance v
 * wraps that record type, instantiate() returns the type's zero value, and instantiate(entries)
 * builds a new record value that points back to this descriptor and fills it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.$anonType$InitiatorClientConfig$_0;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $$anonType$InitiatorClientConfig$_0 extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v =
            new $$anonType$InitiatorClientConfig$_0($anonType$InitiatorClientConfig$_0.get());

    /**
     * Only the two-argument constructor sets this, so it is null on v, which is built with the
     * one-argument form.
     */
    MapValue $annotations;

    public $$anonType$InitiatorClientConfig$_0(Type type) {
        super(type);
    }

    public $$anonType$InitiatorClientConfig$_0(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return $anonType$InitiatorClientConfig$_0.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$$anonType$InitiatorClientConfig$_0 retryConfig =
                new velritix.transaction._0.values.$$anonType$InitiatorClientConfig$_0<>(this);
        // The cast needs an array whose runtime element type is BMapInitialValueEntry or a
        // subtype; any other array throws ClassCastException.
        retryConfig.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return retryConfig;
    }
}
