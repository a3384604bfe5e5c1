/*
 * Click listener for the add vehicle button that hands each click to
 * VehicleMappingVinActivity.onAddVehicleClicked, which starts the VIN lookup.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;

final class VehicleMappingVinClickListener implements View.OnClickListener {

  private final VehicleMappingVinActivity activity;

  private VehicleMappingVinClickListener(VehicleMappingVinActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(VehicleMappingVinActivity activity) {
    return new VehicleMappingVinClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onAddVehicleClicked(view);
  }
}
