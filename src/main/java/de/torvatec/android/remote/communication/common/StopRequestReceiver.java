/*
 * Reacts to the stop broadcast that BaseCommunication registers. When the StopRequestThread extra
 * is "true", it interrupts the tracked threads, posts a ConnectionWarmup to the handler and
 * unregisters itself.
 */
package de.torvatec.android.remote.communication.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StopRequestReceiver extends BroadcastReceiver {
    final BaseCommunication communication;

    StopRequestReceiver(BaseCommunication communication) {
        this.communication = communication;
    }

    public void onReceive(Context context, Intent intent) {
        String result = intent.getStringExtra("StopRequestThread");
        if (result.equalsIgnoreCase("true")) {
            this.communication.interruptThreads();
            this.communication.getHandler().post(new ConnectionWarmup(this));
            this.communication.unregisterStopReceiver();
        }
    }
}
