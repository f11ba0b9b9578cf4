/*
 * Defines the type of a function taking transactionId and transactionBlockId strings and returning
 * the ErrorOrNull.get() union, and on class initialization stores its annotations in the shared
 * $annotation_data.annotationData map under AbortTransactionKey.value.
 */
package velritix.transaction._0.constants.function_types;

import velritix.transaction.constants.modules.TransactionModule;
import velritix.transaction.constants.strings.AbortTransactionKey;
import velritix.transaction.constants.union_types.ErrorOrNull;
import velritix.transaction._0.identifiers.global_vars.$annotation_data;
import velritix.transaction._0.transaction_block;

import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.utils.MapUtils;

public class abortTransaction {
   /**
    * Initialized before the static block below because Java runs static initializers in text
    * order; the annotation store therefore happens only once this class is first initialized.
    */
   public static FunctionType abortTransactionFunction = new BFunctionType(TransactionModule.module, new Parameter[]{new Parameter("transactionId", false, null, PredefinedTypes.TYPE_STRING), new Parameter("transactionBlockId", false, null, PredefinedTypes.TYPE_STRING)}, null, ErrorOrNull.get(), 32L, "abortTransaction");

   static {
      // Register this function's annotations in the module's annotation data map
      MapUtils.handleMapStore($annotation_data.annotationData, AbortTransactionKey.value,
            transaction_block.abortTransactionAnnotations(null));
   }
}
