package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

/**
 * Stateless shared combiner that ANDs the latest Boolean results of two field streams.
 */
final class BooleanAnd implements rx.b.i {
    private static final BooleanAnd INSTANCE = new BooleanAnd();

    private BooleanAnd() {
    }

    public static rx.b.i getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object input0, Object input1) {
        return VehicleMappingProfileCompletionActivity.bothTrue((Boolean) input0, (Boolean) input1);
    }
}
