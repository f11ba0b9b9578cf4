package velritix.transaction._0.lambdas.$1values;

import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;

public class $TwoPhaseCommitTransaction {
    private $TwoPhaseCommitTransaction() {
    }

    public static Object prepare$lambda$0$(Object[] args) {
        Strand strand = (Strand) args[0];
        return ((BObject) args[1]).call((Strand) args[0], "prepare",
                (new Object[]{args[2]}));
    }

    public static Object notify$lambda$1$(Object[] args) {
        Strand strand = (Strand) args[0];
        return ((BObject) args[1]).call((Strand) args[0], "notify",
                (new Object[]{args[2], args[3]}));
    }
}
