package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

/**
 * Forwards each combined Boolean to the activity to enable or dim the Continue button.
 */
final class ContinueEnabledAction implements rx.b.b {
    private final VehicleMappingProfileCompletionActivity activity;

    private ContinueEnabledAction(VehicleMappingProfileCompletionActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b of(VehicleMappingProfileCompletionActivity activity) {
        return new ContinueEnabledAction(activity);
    }

    @Override
    public void call(Object input) {
        activity.setContinueEnabled((Boolean) input);
    }
}
