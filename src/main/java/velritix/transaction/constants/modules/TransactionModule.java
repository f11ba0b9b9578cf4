/*
 * Holds one shared Module value, naming org velritix and module transaction, for the Ballerina
 * runtime.
 */
package velritix.transaction.constants.modules;

import io.ballerina.runtime.api.Module;

public class TransactionModule {

    public static final Module module = new Module("velritix", "transaction", "0");

    private TransactionModule() {
    }
}
