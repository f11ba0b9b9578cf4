/*
 * Checks that the generated record creators and typedescs fill in each record's declared defaults,
 * and that the finite and union type descriptors accept exactly their member values. The
 * membership checks go through the runtime's TypeChecker rather than comparing strings by hand.
 */
package velritix.transaction;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MappingInitialValueEntry;
import org.junit.jupiter.api.Test;
import velritix.transaction._0.creators.records;
import velritix.transaction._0.types.union_types.NotifyResult;
import velritix.transaction._0.types.union_types.PrepareResult;
import velritix.transaction._0.types.union_types.TransactionState;
import velritix.transaction.constants.union_types.StringOrNull;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RecordsAndTypesTest {

    /**
     * Record maps are keyed by BString, so the plain Java name is converted before lookup; a
     * String key would not match any field.
     */
    private static Object field(MapValue<?, ?> record, String name) {
        return record.get(StringUtils.fromString(name));
    }

    @Test
    void recordsComeWithTheirDeclaredDefaults() {
        MapValue<String, Object> context = records.createRecordValue("TransactionContext");
        // A fresh TransactionContext carries contextVersion "1.0" and an empty transactionId,
        // because no values were supplied.
        assertEquals("1.0", field(context, "contextVersion").toString());
        assertEquals("", field(context, "transactionId").toString());
        MapValue<String, Object> config = records.createRecordValue("InitiatorClientConfig");
        // retryConfig is itself a defaulted record nested inside the config, and Ballerina's int
        // surfaces as a Java long, hence 0L rather than 0.
        assertEquals(0L, field((MapValue<?, ?>) field(config, "retryConfig"), "count"));
        // A record name the creator does not know raises a RuntimeException instead of returning
        // null.
        assertThrows(RuntimeException.class, () -> records.createRecordValue("NoSuchRecord"));
    }

    @Test
    void typedescValuesOverrideOnlyTheGivenDefaults() {
        // Only transactionId is supplied as an initial entry, so the instantiated record takes
        // "tx-1" from the entry and keeps the default "1.0" for contextVersion.
        MapValue<?, ?> context = (MapValue<?, ?>) velritix.transaction._0.typedescs.$TransactionContext.v.instantiate(
                new BMapInitialValueEntry[]{new MappingInitialValueEntry.KeyValueEntry(
                        StringUtils.fromString("transactionId"), StringUtils.fromString("tx-1"))});
        assertEquals("tx-1", field(context, "transactionId").toString());
        assertEquals("1.0", field(context, "contextVersion").toString());
    }

    @Test
    void finiteAndUnionTypesAcceptOnlyTheirValues() {
        // PrepareResult accepts both "prepared" and "read-only", but not the transaction state
        // "active". NotifyResult likewise rejects "prepared".
        assertTrue(TypeChecker.checkIsType(StringUtils.fromString("prepared"), PrepareResult.get()));
        assertTrue(TypeChecker.checkIsType(StringUtils.fromString("read-only"), PrepareResult.get()));
        assertFalse(TypeChecker.checkIsType(StringUtils.fromString("active"), PrepareResult.get()));
        assertTrue(TypeChecker.checkIsType(StringUtils.fromString("committed"), NotifyResult.get()));
        assertFalse(TypeChecker.checkIsType(StringUtils.fromString("prepared"), NotifyResult.get()));
        assertTrue(TypeChecker.checkIsType(StringUtils.fromString("active"), TransactionState.get()));
        assertFalse(TypeChecker.checkIsType(1L, TransactionState.get()));
        // Nil belongs to StringOrNull but not to the finite PrepareResult type.
        assertTrue(TypeChecker.checkIsType(null, StringOrNull.get()));
        assertFalse(TypeChecker.checkIsType(null, PrepareResult.get()));
    }
}
