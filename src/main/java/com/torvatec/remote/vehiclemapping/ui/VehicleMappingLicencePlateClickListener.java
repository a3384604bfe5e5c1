/*
 * Click listener obtained through create() that forwards each click to the licence plate
 * activity's onTncLinkClicked, so the handling of the terms link stays in the activity.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;

final class VehicleMappingLicencePlateClickListener implements View.OnClickListener {

  private final VehicleMappingLicencePlateActivity activity;

  private VehicleMappingLicencePlateClickListener(VehicleMappingLicencePlateActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(VehicleMappingLicencePlateActivity activity) {
    return new VehicleMappingLicencePlateClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTncLinkClicked(view);
  }
}
