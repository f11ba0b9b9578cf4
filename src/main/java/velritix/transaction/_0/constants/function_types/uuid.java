package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

/**
 * Holds the function type for uuid, which takes no parameters and returns a string, created in the
 * field initializer when the class is first initialized.
 */
public class uuid {
    public static FunctionType functionType = new BFunctionType(TransactionModule.module, new Parameter[0], null,
            PredefinedTypes.TYPE_STRING, 32L, "uuid");
}
