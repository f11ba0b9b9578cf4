/* Stand-in for the module identity of Ballerina's ballerina/http module (org "ballerina", name "http", version 2),
   shared by the http type descriptors. */
package ballerina.http._2.types.object_types;

import io.ballerina.runtime.api.Module;

public final class HttpModule {
    public static final Module MODULE = new Module("ballerina", "http", "2");

    private HttpModule() {
    }
}
