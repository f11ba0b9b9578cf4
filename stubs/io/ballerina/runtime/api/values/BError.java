/* Stand-in for the Ballerina runtime's error value: an unchecked throwable with a message, a cause and details. */
package io.ballerina.runtime.api.values;

public abstract class BError extends RuntimeException {
    protected BError(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract BString getErrorMessage();

    public abstract Object getDetails();

    @Override
    public BError getCause() {
        return (BError) super.getCause();
    }
}
