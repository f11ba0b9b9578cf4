/*
 * Describes getRollbackOnlyError, which takes no arguments and returns the union type supplied by
 * TransactionErrorOrNull.get().
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.union_types.TransactionErrorOrNull;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class getRollbackOnlyError {

    /**
     * The empty array gives the function no fixed parameters, and the null third argument gives it
     * no rest parameter.
     */
    public static FunctionType getRollbackOnlyErrorType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
            },
            null,
            TransactionErrorOrNull.get(),
            32L,
            "getRollbackOnlyError"
    );


}
