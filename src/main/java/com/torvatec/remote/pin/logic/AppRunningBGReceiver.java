package com.torvatec.remote.pin.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.common.util.L;

/**
 * This class receives timeout events for the app running in background monitor
 * and sets corresponding preferences.
 */
public class AppRunningBGReceiver extends BroadcastReceiver {

    /** Sets the preference flag matching the received alarm */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action strings match the "0" and "1" set in PinTimeoutMonitor.scheduleAlarms; a null
        // action throws here.
        if (intent.getAction().equals("0")) {
            PreferencesStore.setAppRunningInBackgroundTimeout(context, true);
            L.debug("AppRunningBGReceiver", "Time is out! ");

        } else if (intent.getAction().equals("1")) {
            PreferencesStore.setAppRunningInBackgroundData(context, true);
            L.debug("AppRunningBGReceiver", "Time is out! Refresh data!");
        }

    }

}
