/*
 * Type descriptor for the Participant2pcClientConfig record type. v wraps the type, instantiate()
 * returns its zero value, and instantiate(entries) creates a config value in the values package
 * bound to this descriptor and populated from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.Participant2pcClientConfig;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $Participant2pcClientConfig extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $Participant2pcClientConfig(Participant2pcClientConfig.get());

    /**
     * Only the two-argument constructor sets this; it is null on v.
     */
    MapValue $annotations;

    public $Participant2pcClientConfig(Type type) {
        super(type);
    }

    public $Participant2pcClientConfig(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return Participant2pcClientConfig.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$Participant2pcClientConfig config =
                new velritix.transaction._0.values.$Participant2pcClientConfig<>(this);
        // Throws ClassCastException unless the array was created with BMapInitialValueEntry as its
        // element type.
        config.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return config;
    }
}
