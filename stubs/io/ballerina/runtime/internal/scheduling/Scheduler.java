/* Stand-in for the Ballerina runtime's scheduler: `start f(...)` runs a function on its own strand,
   and `wait` takes its result. */
package io.ballerina.runtime.internal.scheduling;

import io.ballerina.runtime.internal.values.FutureValue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class Scheduler {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ballerina-strand");
        t.setDaemon(true);
        return t;
    });

    private Scheduler() {
    }

    /** Runs fn on a new strand; args[0] is replaced by that strand, as the function classes expect. */
    public static FutureValue start(Strand parent, Function<Object[], Object> fn, Object... args) {
        Strand strand = new Strand(parent);
        Object[] callArgs = new Object[args.length + 1];
        callArgs[0] = strand;
        System.arraycopy(args, 0, callArgs, 1, args.length);
        return new FutureValue(CompletableFuture.supplyAsync(() -> fn.apply(callArgs), POOL));
    }
}
