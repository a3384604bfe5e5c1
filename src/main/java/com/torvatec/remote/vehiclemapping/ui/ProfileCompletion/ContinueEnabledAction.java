/*
 * Rx subscriber action that passes each Boolean from the continue-enabler chain to
 * setContinueEnabled on the activity it was created for.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

final class ContinueEnabledAction implements rx.functions.Action1 {
    private final VehicleMappingProfileCompletionActivity activity;

    private ContinueEnabledAction(VehicleMappingProfileCompletionActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 of(VehicleMappingProfileCompletionActivity activity) {
        return new ContinueEnabledAction(activity);
    }

    @Override
    public void call(Object input) {
        activity.setContinueEnabled((Boolean) input);
    }
}
