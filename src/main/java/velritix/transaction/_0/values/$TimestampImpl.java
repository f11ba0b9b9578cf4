/*
 * Represents a field-less runtime object whose two operations hand the object itself to static
 * helpers in internal, which compute the millisecond and string forms. Callers invoke the
 * operations by name through call, which dispatches to the typed methods and raises an ErrorValue
 * for any other name. Because the object declares no fields, every field read or write raises an
 * ErrorValue that names the requested field.
 */
package velritix.transaction._0.values;

import velritix.transaction._0.internal;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.util.concurrent.locks.ReentrantLock;

public class $TimestampImpl extends AbstractObjectValue implements BObject {
    public ReentrantLock $lock = new ReentrantLock();

    public long toMillisecondsInt(Strand $strand) {
        return internal.externToMillisecondsInt($strand, this);
    }

    public BString toString(Strand $strand) {
        return internal.externToString($strand, this);
    }

    public Object $init$(Strand $strand) {
        return null;
    }

    public $TimestampImpl(Type type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String methodName, Object... args) {
        // Matching is on the exact method name; "$init$" runs the initializer and returns null
        // instead of passing on its result.
        switch (methodName) {
            case "toString":
                return toString(strand);
            case "toMillisecondsInt":
                return toMillisecondsInt(strand);
            case "$init$":
                $init$(strand);
                return null;
            default:
                throw new ErrorValue(StringUtils.fromString(
                    "No such method: " + methodName));
        }
    }

    @Override
    public Object get(BString key) {
        String fieldName = key.getValue();
        throw new ErrorValue(StringUtils.fromString(
        "No such field: " + fieldName));
    }

    @Override
    public void set(BString key, Object value) {
        String fieldName;
        // The update check runs before the error, so any error it raises is thrown instead of the
        // "No such field" message.
        this.checkFieldUpdate(fieldName = key.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
    }

    public void setOnInitialization(BString key,
            Object value) {
        // Initialization writes fail the same way as set, but without running the update check.
        String fieldName = key.getValue();
        throw new ErrorValue(StringUtils.fromString(
        "No such field: " + fieldName));
    }

}
