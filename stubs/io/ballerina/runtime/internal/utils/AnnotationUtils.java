/* Stand-in for the Ballerina runtime's annotation utilities: attaches a type's annotation map, found in the
   module's global annotation map under the type's name, to the type. */
package io.ballerina.runtime.internal.utils;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BType;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.MapValue;

public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * Only the type's own annotations are attached here; the runtime also attaches the annotations
     * of an object type's methods.
     */
    public static void processAnnotations(MapValue globalAnnotations, Type type) {
        if (globalAnnotations == null || !(type instanceof BType bType) || type.getName() == null) {
            return;
        }
        Object annotations = globalAnnotations.get(StringUtils.fromString(type.getName()));
        if (annotations instanceof FPValue fp) {
            annotations = fp.call(new Object[]{new Strand()});
        }
        if (annotations instanceof MapValue map) {
            bType.annotations = map;
        }
    }
}
