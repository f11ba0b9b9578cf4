/* Stand-in for the type descriptor of ballerina/http's `http:Response` object. */
package ballerina.http._2.types.object_types;

import io.ballerina.runtime.internal.types.BObjectType;

public class Response {
    public static final BObjectType type = new BObjectType("Response", HttpModule.MODULE, 0);

    public static BObjectType get() {
        return type;
    }
}
