/* Stand-in for ballerina/time's functions that the module calls: utcNow() and utcDiffSeconds(). */
package ballerina.time._2;

import ballerina.time._2.constants.type_ref_types.Utc;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;

import java.math.BigDecimal;
import java.time.Instant;

public class time_apis {
    private time_apis() {
    }

    public static ArrayValue utcNow(Strand strand) {
        Instant now = Instant.now();
        // The value is a length-2 array of any, not the readonly [int, decimal] tuple that
        // ballerina/time defines Utc as.
        return new ArrayValueImpl(new BArrayType(io.ballerina.runtime.api.types.PredefinedTypes.TYPE_ANY, 2, true, 0),
                new ListInitialValueEntry[]{new ListInitialValueEntry.ExpressionEntry(now.getEpochSecond()),
                        new ListInitialValueEntry.ExpressionEntry(
                                new DecimalValue(BigDecimal.valueOf(now.getNano(), 9)))});
    }

    /** utc1 - utc2 in seconds. */
    public static DecimalValue utcDiffSeconds(Strand strand, ArrayValue utc1, ArrayValue utc2) {
        return new DecimalValue(seconds(utc1).subtract(seconds(utc2)));
    }

    private static BigDecimal seconds(ArrayValue utc) {
        return BigDecimal.valueOf((Long) utc.get(0)).add(((DecimalValue) utc.get(1)).value());
    }
}
