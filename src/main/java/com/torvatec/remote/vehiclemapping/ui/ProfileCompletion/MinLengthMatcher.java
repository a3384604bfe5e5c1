/*
 * Rx mapping function that turns a field's text into whether it has at least minLength characters.
 * buildForm uses it for every min-length field after the first.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

final class MinLengthMatcher implements rx.functions.Func1 {
    private final int minLength;

    private MinLengthMatcher(int minLength) {
        this.minLength = minLength;
    }

    public static rx.functions.Func1 of(int minLength) {
        return new MinLengthMatcher(minLength);
    }

    @Override
    public Object call(Object input) {
        return VehicleMappingProfileCompletionActivity.lengthAtLeastCheck(minLength, (String) input);
    }
}
