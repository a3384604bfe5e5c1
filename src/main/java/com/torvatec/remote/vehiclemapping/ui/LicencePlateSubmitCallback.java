/*
 * Handles the reply to a licence plate submission. It reaches the screen through the click
 * listener that started the request. Success stops the spinner and picks the next screen. Failure
 * also re-enables the add button and shows the message in a dialog.
 */
package com.torvatec.remote.vehiclemapping.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;

class LicencePlateSubmitCallback implements ResultCallback<Boolean, ServiceError> {

  final LicencePlateSubmitClickListener parent;

  LicencePlateSubmitCallback(LicencePlateSubmitClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess(Boolean result, DataStatus status) {
    parent.activity.vinSpinner.setProgressAnimationRunning(false);
    // vehicleTypeInfo is the market change request stored earlier by
    // LicencePlateVehicleInfoCallback, and a set marketChange flag routes to the market change
    // screen.
    if (parent.activity.vehicleTypeInfo.marketChange) {
      parent.activity.startBuChangeActivity();
    } else {
      parent.activity.openNextScreen();
    }
  }

  @Override
  public void onError(ServiceError error) {
    L.log("VehicleMappingLicencePlateActivity", "Fehler!!: %s", error.getMessage());
    parent.activity.vinSpinner.setProgressAnimationRunning(false);
    // The click listener disabled this button, so enabling it here lets the user retry.
    parent.activity.addVehicleButton.setEnabled(true);

    ErrorDialogFragment.newInstance("", error.getMessage()).show(parent.activity.getSupportFragmentManager(), "VehicleMappingLicencePlateActivity");
  }
}
