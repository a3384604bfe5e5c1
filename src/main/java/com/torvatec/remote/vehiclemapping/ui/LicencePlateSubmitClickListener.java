/*
 * Starts the licence plate check on click, but only once the activity has a vehicle type. It shows
 * the spinner, disables the add button against repeated submits, and passes the VIN and the typed
 * plate to the mapping logic.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;

class LicencePlateSubmitClickListener implements View.OnClickListener {

  final VehicleMappingLicencePlateActivity activity;

  LicencePlateSubmitClickListener(VehicleMappingLicencePlateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.vehicleType != null) {
      activity.vinSpinner.setProgressAnimationRunning(true);
      activity.addVehicleButton.setEnabled(false);
      activity.mappingLogic.checkVehicleMapping(activity.vehicleType.vin, activity.licensePlateEdit.getText().toString(),
          new LicencePlateSubmitCallback(this));
    }
  }
}
