/*
 * A stateless, shared Rx combiner that ANDs two Boolean inputs through bothTrue. buildForm uses it
 * with combineLatest to join min-length checks.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

final class BooleanAnd implements rx.functions.Func2 {
    private static final BooleanAnd INSTANCE = new BooleanAnd();

    private BooleanAnd() {
    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input0, Object input1) {
        return VehicleMappingProfileCompletionActivity.bothTrue((Boolean) input0, (Boolean) input1);
    }
}
