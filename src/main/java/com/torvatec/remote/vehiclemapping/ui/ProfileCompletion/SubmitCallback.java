/*
 * Handles the result of the customer update sent by submit. On success it opens the licence plate
 * screen with the market, language and vehicle type, then finishes this activity. On failure it
 * logs, shows the server's message in an error dialog and calls hideProgress.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import android.content.Intent;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;
import com.torvatec.remote.vehiclemapping.ui.VehicleMappingLicencePlateActivity;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class SubmitCallback implements ResultCallback<Void, ServiceError> {

    final VehicleMappingProfileCompletionActivity activity;

    SubmitCallback(VehicleMappingProfileCompletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result, DataStatus dataStatus) {
        // Now we can start the Mapping of the LPB.
        Intent vehicleMappingLicencePlateActivity = new Intent(activity, VehicleMappingLicencePlateActivity.class);
        // Market and language come from the activity's fields, which onCreate filled from saved
        // state or the intent.
        vehicleMappingLicencePlateActivity.putExtra("marketMappingProcess", activity.market);
        vehicleMappingLicencePlateActivity.putExtra("languageMappingProcess", activity.language);
        // Vehicle type is read from this activity's launching intent, not from its vehicleType
        // field. If the intent has no such extra, the passed value is null.
        vehicleMappingLicencePlateActivity.putExtra("vehicleTypeMappingProcess", activity.getIntent().getSerializableExtra("vehicleTypeMappingProcess"));
        activity.startActivity(vehicleMappingLicencePlateActivity);
        // Finishing takes this screen off the back stack, so pressing back on the next screen does
        // not return to the already submitted form.
        activity.finish();
    }

    @Override
    public void onError(ServiceError errorData) {
        L.e("VehicleMappingProfileCompletionActivity", "Error when trying to update customer: %s", errorData.getErrorMessage());
        ErrorDialogFragment.newInstance(null, errorData.getErrorMessage()).show(activity.getSupportFragmentManager(), "VehicleMappingProfileCompletionActivity");
        // Re-enables the form fields so the user can change them and tap continue again.
        activity.hideProgress();
    }
}
