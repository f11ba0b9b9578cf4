package velritix.transaction._0.lambdas;

import velritix.transaction._0.commons;

import io.ballerina.runtime.internal.scheduling.Strand;

public class $2commons {

    private $2commons() {}

    public static Object $lambda$_0$lambda0$(Object[] args) {
      return commons.$lambda$_0((Strand) args[0]);
    }

    public static Object $lambda$_1$lambda1$(Object[] args) {
      return commons.$lambda$_1((Strand) args[0]);
    }
}
