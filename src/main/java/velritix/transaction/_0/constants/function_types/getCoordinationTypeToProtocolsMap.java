/*
 * Builds the type of getCoordinationTypeToProtocolsMap, a function with no arguments that returns
 * a map whose values are string arrays.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.array_types.StringArrayType;
import velritix.transaction.constants.modules.TransactionModule;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BMapType;

public class getCoordinationTypeToProtocolsMap {

    /**
     * The false second argument to BMapType makes the returned map type not read-only. The flags
     * here are 536870944L rather than the 32L that most sibling types use.
     */
    public static FunctionType getCoordinationTypeToProtocolsMapType = new BFunctionType(TransactionModule.module,
            new Parameter[]{
            },
            null,
            new BMapType(StringArrayType.arrayType, false),
            536870944L,
            "getCoordinationTypeToProtocolsMap"
    );


}
