/* Stand-in for the Ballerina runtime's error value: an unchecked exception with a type, message, cause and details. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;

public class ErrorValue extends BError {
    private final Type type;
    private final BString message;
    private final Object details;

    public ErrorValue(BString message) {
        this(PredefinedTypes.TYPE_ERROR, message, null, null);
    }

    public ErrorValue(BString message, BError cause, Object details) {
        this(PredefinedTypes.TYPE_ERROR, message, cause, details);
    }

    public ErrorValue(Type type, BString message, BError cause, Object details) {
        super(message == null ? null : message.getValue(), cause);
        this.type = type;
        this.message = message;
        this.details = details;
    }

    public Type getType() {
        return type;
    }

    @Override
    public BString getErrorMessage() {
        return message;
    }

    @Override
    public Object getDetails() {
        return details;
    }

    @Override
    public String getMessage() {
        return message == null ? null : message.getValue();
    }

    @Override
    public String toString() {
        return "error(\"" + getMessage() + "\"" + (details == null ? "" : "," + details) + ")";
    }
}
