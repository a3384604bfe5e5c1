/*
 * Relays statistics broadcasts to PhevEfficiencyOverallActivity: a reset reports its success flag
 * to onStatisticsReset, and every other action is treated as all-trips data.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.torvatec.android.remote.model.dto.AllTripsContainer;

class OverallEfficiencyReceiver extends BroadcastReceiver {

    final PhevEfficiencyOverallActivity activity;

    OverallEfficiencyReceiver(PhevEfficiencyOverallActivity inActivity) {
        activity = inActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.torvatec.remote.StatisticsReset")) {
            activity.onStatisticsReset(intent.getBooleanExtra("com.torvatec.remote.StatisticsReset_Success", false));
        } else {
            AllTripsContainer.StatisticsDataAllTrips statisticsDataOverall =
                (AllTripsContainer.StatisticsDataAllTrips) intent.getSerializableExtra("com.torvatec.remote.AllTripsData");
            activity.showAllTrips(statisticsDataOverall, intent.getBooleanExtra("com.torvatec.remote.offline", false));
        }

    }
}
