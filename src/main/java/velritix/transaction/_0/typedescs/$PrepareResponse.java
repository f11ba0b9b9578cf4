package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.PrepareResponse;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.types.BType;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $PrepareResponse extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $PrepareResponse(PrepareResponse.get());

    MapValue $annotations;

    public $PrepareResponse(Type type) {
        super(type);
    }

    public $PrepareResponse(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return ((BType) (Object) PrepareResponse.get()).getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$PrepareResponse response =
                new velritix.transaction._0.values.$PrepareResponse<>(this);
        ((velritix.transaction._0.values.$PrepareResponse) response)
                .populateInitialValues((BMapInitialValueEntry[]) entrys);
        return response;
    }
}
