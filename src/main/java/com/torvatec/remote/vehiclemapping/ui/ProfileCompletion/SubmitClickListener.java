/*
 * Click listener for the continue button that calls submit on the profile completion activity.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final VehicleMappingProfileCompletionActivity activity;

    SubmitClickListener(VehicleMappingProfileCompletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
