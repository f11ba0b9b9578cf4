/*
 * Holds the runtime function type for externToString. It has the same single timestamp parameter
 * and flags as externToMillisecondsInt but returns a string.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.types.object_types.TimestampImpl;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class externToString {

    /**
     * Each Parameter is built from a name, a defaultable flag, a default function name and a type;
     * false and null make timestamp required with no default.
     */
    public static FunctionType externToStringType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("timestamp", false, null, TimestampImpl.get()),
            },
            null,
            PredefinedTypes.TYPE_STRING,
            32L,
            "externToString"
    );


}
