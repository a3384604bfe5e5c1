/*
 * Forwards last-trip broadcasts, with their offline flag, to PhevEfficiencyRatingDetailsActivity;
 * other actions are ignored.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.torvatec.android.remote.model.dto.LastTripContainer;

class RatingDetailsReceiver extends BroadcastReceiver {

    final PhevEfficiencyRatingDetailsActivity activity;

    RatingDetailsReceiver(PhevEfficiencyRatingDetailsActivity inActivity) {
        activity = inActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.torvatec.remote.LastTrip")) {
            LastTripContainer.StatisticsDataLastTrip statisticsDataLastTrip =
                (LastTripContainer.StatisticsDataLastTrip) intent.getSerializableExtra("com.torvatec.remote.LastTripData");
            // A missing offline extra counts as false, and a missing data extra is passed on as
            // null.
            boolean isOfflineData = intent.getBooleanExtra("com.torvatec.remote.offline", false);
            activity.showLastTrip(statisticsDataLastTrip, isOfflineData);
        }
    }
}
