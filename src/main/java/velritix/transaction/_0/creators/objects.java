/*
 * Builds a runtime object from a type name. Each recognised name pairs a value class with its
 * object type descriptor, constructs the value, and then runs that object's $init$ method with the
 * caller's args on the given strand. An error returned by $init$ is thrown rather than returned,
 * so callers only receive objects whose init finished without a BError. createObjectValue forwards
 * to createObjectValue0, and names with no case end in a thrown ErrorValue.
 */
package velritix.transaction._0.creators;

import velritix.transaction._0.types.object_types.$anonType$_0;
import velritix.transaction._0.types.object_types.$anonType$_1;
import velritix.transaction._0.types.object_types.Cleanup;
import velritix.transaction._0.types.object_types.InitiatorClientEP;
import velritix.transaction._0.types.object_types.LocalParticipant;
import velritix.transaction._0.types.object_types.Participant2pcClientEP;
import velritix.transaction._0.types.object_types.RemoteParticipant;
import velritix.transaction._0.types.object_types.TimestampImpl;
import velritix.transaction._0.types.object_types.TwoPhaseCommitTransaction;
import velritix.transaction._0.values.$$anonType$_0;
import velritix.transaction._0.values.$$anonType$_1;
import velritix.transaction._0.values.$Cleanup;
import velritix.transaction._0.values.$InitiatorClientEP;
import velritix.transaction._0.values.$LocalParticipant;
import velritix.transaction._0.values.$Participant2pcClientEP;
import velritix.transaction._0.values.$RemoteParticipant;
import velritix.transaction._0.values.$TimestampImpl;
import velritix.transaction._0.values.$TwoPhaseCommitTransaction;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.ErrorValue;

public class objects {
    /**
     * Adds no logic of its own, so both methods accept and reject exactly the same names.
     */
    public static BObject createObjectValue(String objectName, Strand strand, Object[] args) {
        return createObjectValue0(objectName, strand, args);
    }

    public static BObject createObjectValue0(String objectName, Strand strand, Object[] args) {
        // Matching is exact and case-sensitive. A null objectName throws NullPointerException at
        // this switch instead of reaching the ErrorValue below.
        switch (objectName) {
            case "InitiatorClientEP": {
                // The object exists before $init$ runs, so until init sets them its fields hold
                // only what the constructor gives them. The descriptor from get() must be a
                // BObjectType, or the cast throws ClassCastException.
                BObject object = new $InitiatorClientEP((BObjectType) InitiatorClientEP.get());
                // args go to $init$ unchanged, so their count and types are checked there, not
                // here. The strand is passed so init runs in the caller's execution context.
                Object initResult = object.call(strand, "$init$", args);
                // A non-error return from init is discarded. Only a BError changes the outcome:
                // the partly built object is dropped and the error is thrown to the caller.
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "$anonType$_0": {
                // $anonType$_0 and $anonType$_1 are matched by those exact names and paired with
                // the $$-prefixed value classes.
                BObject object = new $$anonType$_0((BObjectType) $anonType$_0.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "$anonType$_1": {
                BObject object = new $$anonType$_1((BObjectType) $anonType$_1.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "Cleanup": {
                BObject object = new $Cleanup((BObjectType) Cleanup.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "TimestampImpl": {
                BObject object = new $TimestampImpl((BObjectType) TimestampImpl.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "RemoteParticipant": {
                BObject object = new $RemoteParticipant((BObjectType) RemoteParticipant.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "Participant2pcClientEP": {
                BObject object = new $Participant2pcClientEP((BObjectType) Participant2pcClientEP.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "TwoPhaseCommitTransaction": {
                // Same construct, init and check sequence as every other case. Adding an object
                // type means adding a case with both its value class and its descriptor.
                BObject object = new $TwoPhaseCommitTransaction((BObjectType) TwoPhaseCommitTransaction.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
            case "LocalParticipant": {
                BObject object = new $LocalParticipant((BObjectType) LocalParticipant.get());
                Object initResult = object.call(strand, "$init$", args);
                if (initResult instanceof BError) {
                    throw (BError) initResult;
                }
                return object;
            }
        }
        // Reached only for names with no case. For example, "Foo" throws an ErrorValue with the
        // message "No such object: Foo".
        throw new ErrorValue(StringUtils.fromString("No such object: " + objectName));
    }
}
