/*
 * Wraps a transaction cleanup task as a runtime object: execute runs commons.cleanupTransactions
 * and turns any non-nil result into a thrown error. The object has no fields, so get, set and
 * setOnInitialization throw an error naming the requested field. call dispatches by method name to
 * execute or $init$.
 */
package velritix.transaction._0.values;

import velritix.transaction._0.commons;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;

import java.util.concurrent.locks.ReentrantLock;

public class $Cleanup extends AbstractObjectValue implements BObject {

    public ReentrantLock lock = new ReentrantLock();

    public Object execute(Strand $strand) {
        Object cleanupResult = commons.cleanupTransactions($strand);
        // Any non-nil result is an error and is propagated
        if (cleanupResult != null) {
            // The cast checks that the result is an error before it is thrown as an ErrorValue.
            throw (ErrorValue) TypeChecker.checkCast(cleanupResult, PredefinedTypes.TYPE_ERROR);
        }
        // Reached only when the result is null, so the nil check always succeeds here.
        TypeChecker.checkCast(cleanupResult, PredefinedTypes.TYPE_NULL);
        return null;
    }

    public Object $init$(Strand $strand) {
        return null;
    }

    public $Cleanup(Type $type) {
        super($type);
    }

    @Override
    public Object call(Strand $strand, String $funcName, Object[] args) {
        switch ($funcName) {
            case "execute" :
                this.execute($strand);
                return null;
            case "$init$" :
                this.$init$($strand);
                return null;
            default :
                throw new ErrorValue(StringUtils.fromString("No such method: " + $funcName));
        }
    }

    @Override
    public Object get(BString fieldName) {
        String $fieldName = fieldName.getValue();
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }

    @Override
    public void set(BString fieldName, Object value) {
        String $fieldName;
        // checkFieldUpdate runs first, so any error it raises is thrown instead of the No such
        // field error.
        checkFieldUpdate($fieldName = fieldName.getValue(), value);
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }

    public void setOnInitialization(BString fieldName, Object value) {
        String $fieldName = fieldName.getValue();
        throw new ErrorValue(StringUtils.fromString("No such field: " + $fieldName));
    }
}
