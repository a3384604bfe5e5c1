/*
 * Rx mapping function that turns a field's text into whether it has at least minLength characters.
 * buildForm uses it for the first min-length field, which starts the chain.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

final class MinLengthPredicate implements rx.functions.Func1 {
    private final int minLength;

    private MinLengthPredicate(int minLength) {
        this.minLength = minLength;
    }

    public static rx.functions.Func1 of(int minLength) {
        return new MinLengthPredicate(minLength);
    }

    @Override
    public Object call(Object input) {
        return VehicleMappingProfileCompletionActivity.lengthAtLeast(minLength, (String) input);
    }
}
