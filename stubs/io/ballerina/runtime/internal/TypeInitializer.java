/* Stand-in for the Ballerina runtime's type initializer: the global lock under which type descriptors are
   filled in lazily, and the hook that loads their annotations. */
package io.ballerina.runtime.internal;

import java.util.concurrent.locks.ReentrantLock;

public final class TypeInitializer {
    public static final ReentrantLock TYPE_INITIALIZING_GLOBAL_LOCK = new ReentrantLock();

    private TypeInitializer() {
    }

    public static void loadTypeAnnotations(Runnable loader) {
        loader.run();
    }

    public static void loadTypeAnnotations() {
    }
}
