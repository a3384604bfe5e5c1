/*
 * Routes statistics broadcasts to HeroEfficiencyFragment: a successful statistics reset triggers a
 * new last-trip request, and a last-trip broadcast hands its serialized data to showLastTrip.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.LastTripContainer;

class LastTripReceiver extends BroadcastReceiver {

    final HeroEfficiencyFragment fragment;

    LastTripReceiver(HeroEfficiencyFragment inFragment) {
        fragment = inFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.torvatec.remote.StatisticsReset")) {
            // Only a reset flagged as successful triggers a new request; a missing flag defaults
            // to false and requests nothing.
            if (intent.getBooleanExtra("com.torvatec.remote.StatisticsReset_Success", false)) {
                VehicleServiceProxy.getInstance().requestLastTripData(true);
            }
        } else if (intent.getAction().equals("com.torvatec.remote.LastTrip")) {
            LastTripContainer.StatisticsDataLastTrip statisticsDataLastTrip =
                (LastTripContainer.StatisticsDataLastTrip) intent.getSerializableExtra("com.torvatec.remote.LastTripData");
            // If the data extra is absent, getSerializableExtra yields null and that null is
            // passed on unchanged.
            fragment.showLastTrip(statisticsDataLastTrip);
        }
    }
}
