/* Stand-in for the Ballerina runtime's base class of generated object classes: the object's type and
   native data attached by Java code. Nothing is frozen here, so field updates are always allowed. */
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BObject;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractObjectValue implements BObject {
    private final Type type;
    private final Map<String, Object> nativeData = new HashMap<>();

    protected AbstractObjectValue(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    /**
     * The body is empty, so no update is ever refused; the runtime's version panics on an update
     * to a read-only object or field.
     */
    protected void checkFieldUpdate(String fieldName, Object value) {
    }

    public synchronized void addNativeData(String key, Object data) {
        nativeData.put(key, data);
    }

    public synchronized Object getNativeData(String key) {
        return nativeData.get(key);
    }
}
