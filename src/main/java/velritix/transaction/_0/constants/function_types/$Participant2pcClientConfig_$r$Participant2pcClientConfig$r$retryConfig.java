/*
 * Builds, once at class load, a runtime function type with no arguments whose return type is the
 * record type obtained from $anonType$Participant2pcClientConfig$_0.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.types.record_types.$anonType$Participant2pcClientConfig$_0;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class $Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig {

    public static FunctionType functionType;

    static {
        // The return type comes from that record class's get(), so the record class is loaded and
        // initialized before this block can finish.
        functionType = new BFunctionType(TransactionModule.module, new Parameter[0], null,
                $anonType$Participant2pcClientConfig$_0.get(), 32L,
                "$Participant2pcClientConfig_$r$Participant2pcClientConfig$r$retryConfig");
    }
}
