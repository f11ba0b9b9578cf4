/*
 * Keeps one shared function value: the lambda31 method of service_participant_2pc, paired with its
 * same-named function type.
 */
package velritix.transaction._0.identifiers.global_vars;

import velritix.transaction._0.service_participant_2pc;

import io.ballerina.runtime.internal.values.FPValue;

public class $LocalProtocol_$r$LocalProtocol$r$name {

    public static FPValue function = new FPValue(
            service_participant_2pc::$LocalProtocol_$r$LocalProtocol$r$name$lambda31$,
            velritix.transaction._0.constants.function_types.$LocalProtocol_$r$LocalProtocol$r$name.functionType, null, false);

    /**
     * Private constructor, so the class only holds the static field.
     */
    private $LocalProtocol_$r$LocalProtocol$r$name() {}
}
