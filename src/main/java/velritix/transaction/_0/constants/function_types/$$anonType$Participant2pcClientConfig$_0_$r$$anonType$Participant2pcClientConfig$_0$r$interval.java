/*
 * Builds, once at class load, a runtime function type that takes no arguments and returns a
 * decimal, and exposes it through one shared static field.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval {

    /**
     * Set only by the static block below, and any outside read of it first runs that block under
     * Java class initialization.
     */
    public static FunctionType functionType;

    static {
        // An empty Parameter array plus a null rest type means no arguments, and TYPE_DECIMAL is
        // the declared return type.
        functionType = new BFunctionType(TransactionModule.module, new Parameter[0], null,
                PredefinedTypes.TYPE_DECIMAL, 32L,
                "$$anonType$Participant2pcClientConfig$_0_$r$$anonType$Participant2pcClientConfig$_0$r$interval");
    }
}
