/*
 * Holds the signature of protoName, which takes one UProtocol value and returns a string.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.UProtocol;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class protoName {

    /**
     * The only parameter is named p, and its type comes from UProtocol.get() during class
     * initialization; the flags are 536870944L, not 32L.
     */
    public static FunctionType protoNameType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("p", false, null, UProtocol.get()),
            },
            null,
            PredefinedTypes.TYPE_STRING,
            536870944L,
            "protoName"
    );


}
