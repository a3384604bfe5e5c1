/*
 * Handles the vehicle type lookup for a typed VIN. A found vehicle is stored and the customer
 * check follows. A null result ends with a toast, and an error shows its message in a dialog.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.widget.Toast;

import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

import us.bmw.remote.R;

class VinVehicleTypeCallback implements ResultCallback<VehicleType, ServiceError> {

  final VehicleMappingVinActivity activity;

  VinVehicleTypeCallback(VehicleMappingVinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(VehicleType result, DataStatus status) {
    if (result != null) {
      activity.vehicleType = result;
      // Progress keeps running here, and VinCustomerCallback stops it once the customer check
      // answers. Empty strings are passed for language and country.
      activity.lookupCustomer("", "");
    } else {
      activity.showProgress(false);
      Toast.makeText(activity, R.string.SID_CE_COMMON_MAPPING_ERROR_HEADLINE, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onError(ServiceError error) {
    activity.showProgress(false);
    ErrorDialogFragment.newInstance(null, error.getMessage()).show(activity.getSupportFragmentManager(), "MappingVinActivity");
  }

}
