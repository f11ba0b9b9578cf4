/* Stand-in for the Ballerina runtime's future: the result of a function started on its own strand. */
package io.ballerina.runtime.internal.values;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class FutureValue {
    private final CompletableFuture<Object> result;

    public FutureValue(CompletableFuture<Object> result) {
        this.result = result;
    }

    /** Waits for the strand; a panic on it is raised again here. */
    public Object get() {
        try {
            return result.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        }
    }
}
