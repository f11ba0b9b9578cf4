/*
 * Describes getCommitHandlerList, which takes no arguments and returns whatever type
 * CommitHandlerType.get() yields.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction._0.constants.type_ref_types.CommitHandlerType;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;

public class getCommitHandlerList {

    /**
     * CommitHandlerType.get() is called once, while this class initializes, so its result is
     * captured then rather than fetched on each read.
     */
    public static FunctionType getCommitHandlerListType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
            },
            null,
            CommitHandlerType.get(),
            32L,
            "getCommitHandlerList"
    );


}
