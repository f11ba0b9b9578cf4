/* Stand-in for the type descriptor of ballerina/http's `http:Client` client object. */
package ballerina.http._2.types.object_types;

import io.ballerina.runtime.internal.types.BClientType;
import io.ballerina.runtime.internal.types.BObjectType;

public class Client {
    public static final BObjectType type = new BClientType("Client", HttpModule.MODULE, 0);

    public static BObjectType get() {
        return type;
    }
}
