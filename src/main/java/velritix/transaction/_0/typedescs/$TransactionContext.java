/*
 * Type descriptor for the TransactionContext record type. v wraps the type, instantiate() returns
 * its zero value, and instantiate(entries) creates a context value bound to this descriptor and
 * populates it from the entries.
 */
package velritix.transaction._0.typedescs;

import velritix.transaction._0.types.record_types.TransactionContext;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BInitialValueEntry;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class $TransactionContext extends TypedescValueImpl implements TypedescValue {
    public static TypedescValue v = new $TransactionContext(TransactionContext.get());

    /**
     * Only the two-argument constructor sets this; it is null on v.
     */
    MapValue $annotations;

    public $TransactionContext(Type type) {
        super(type);
    }

    public $TransactionContext(Type type, MapValue value) {
        super(type, value);
        $annotations = value;
    }

    public Object instantiate() {
        return TransactionContext.get().getZeroValue();
    }

    @Override
    public Object instantiate(BInitialValueEntry[] entrys) {
        velritix.transaction._0.values.$TransactionContext context =
                new velritix.transaction._0.values.$TransactionContext<>(this);
        // Throws ClassCastException unless the array's element type is BMapInitialValueEntry.
        context.populateInitialValues((BMapInitialValueEntry[]) entrys);
        return context;
    }
}
