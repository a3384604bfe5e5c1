/*
 * Click listener obtained through create() that forwards every click on its view, together with
 * that view, to the market change activity's onContinueClicked.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;

final class VehicleMappingBuChangeClickListener implements View.OnClickListener {

  private final VehicleMappingBUChangeActivity activity;

  private VehicleMappingBuChangeClickListener(VehicleMappingBUChangeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(VehicleMappingBUChangeActivity activity) {
    return new VehicleMappingBuChangeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onContinueClicked(view);
  }
}
