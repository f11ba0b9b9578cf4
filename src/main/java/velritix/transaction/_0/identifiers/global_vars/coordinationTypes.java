/*
 * Provides a shared Ballerina string array that holds the two-phase commit protocol constant. A
 * static block builds the array once when the class loads.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction.constants.array_types.StringArrayType;
import velritix.transaction.constants.strings.TwoPhaseCommitProtocol;

import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.ListInitialValueEntry.ExpressionEntry;

public class coordinationTypes {

    public static ArrayValue v;

    static {
        // Each list entry becomes one array element, so the resulting array has length one.
        ListInitialValueEntry[] entries = new ListInitialValueEntry[1];
        entries[0] = new ExpressionEntry(TwoPhaseCommitProtocol.value);
        // The array's element type comes from StringArrayType, so it holds strings.
        coordinationTypes.v = new ArrayValueImpl(StringArrayType.arrayType, entries);
    }

    private coordinationTypes() {}
}
