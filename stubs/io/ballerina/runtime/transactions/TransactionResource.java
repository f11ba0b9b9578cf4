/* Stand-in for a resource that takes part in a Ballerina transaction (a database connection, say):
   the runtime asks it to prepare, commit or abort. Each answers whether it succeeded. */
package io.ballerina.runtime.transactions;

public interface TransactionResource {
    boolean prepare();

    boolean commit();

    boolean abort();
}
