/*
 * Receives the market change request for the licence plate screen. Success stores it on the
 * activity, where LicencePlateSubmitCallback later reads its marketChange flag, builds the policy
 * link from its policyId and unlocks the terms checkbox.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;

import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class LicencePlateVehicleInfoCallback implements ResultCallback<MarketChangeRequest, ServiceError> {
  final VehicleMappingLicencePlateActivity activity;

  LicencePlateVehicleInfoCallback(VehicleMappingLicencePlateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(MarketChangeRequest result, DataStatus status) {
    activity.vehicleTypeInfo = result;
    activity.buildPolicyUrl(result.policyId);
    activity.tncProgressSpinner.setVisibility(View.INVISIBLE);
    // The checkbox becomes usable only here, after the policy link has been built.
    activity.tncCheckBox.setEnabled(true);
  }

  @Override
  public void onError(ServiceError error) {
    // Stop the spinner and show the error; the terms checkbox stays disabled without vehicle info.
    activity.tncProgressSpinner.setVisibility(View.INVISIBLE);
    ErrorDialogFragment.newInstance(null, error.getMessage()).show(activity.getSupportFragmentManager(), "VehicleMappingLicencePlateActivity");
  }
}
