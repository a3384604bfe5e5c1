/*
 * Click handler that asks VehicleServiceProxy to reset the statistic data; the outcome is not
 * handled here.
 */
package com.torvatec.remote.efficiency.ui;

import android.view.View;

import de.torvatec.android.VehicleServiceProxy;

class ResetStatisticsClickListener implements View.OnClickListener  {

    final PhevEfficiencyOverallActivity activity;

    ResetStatisticsClickListener(PhevEfficiencyOverallActivity inActivity) {
        activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        VehicleServiceProxy.getInstance().requestResetStatisticData();
    }
}
