/*
 * Builds the type of prepareError: a required message string and an optional err of type
 * ErrorOrNull, returning the Error type from the ballerina.lang_0046transaction package.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.ErrorOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;

public class prepareError {

    /**
     * err is defaultable (the second argument is true), and "$prepareError_err" names the function
     * that supplies its default, so callers may pass only message. The Error return type is
     * referenced by its full package path without an import.
     */
    public static FunctionType prepareErrorType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
                new Parameter("message", false, null, PredefinedTypes.TYPE_STRING),
                new Parameter("err", true, "$prepareError_err", ErrorOrNull.get()),
            },
            null,
            ballerina.lang_0046transaction._0.constants.type_ref_types.Error.get(),
            536870944L,
            "prepareError"
    );


}
