/*
 * Type descriptor for the InitiatorClientConfig record type. v wraps the type, instantiate()
 * returns its zero value, and instantiate(entries) creates a new config value bound to this
 * descriptor and fills it from the map entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.InitiatorClientConfig;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $InitiatorClientConfig extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $InitiatorClientConfig(InitiatorClientConfig.get());

    /**
     * Null on v and on any descriptor made with the one-argument constructor.
     */
    MapValue $annotations;

    public $InitiatorClientConfig(Type type) {
        super(type);
    }

    public $InitiatorClientConfig(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return InitiatorClientConfig.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$InitiatorClientConfig config =
                new velritix.transaction._0.values.$InitiatorClientConfig<>(this);
        // The entries array must really be a BMapInitialValueEntry array, or the cast throws.
        config.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return config;
    }
}
