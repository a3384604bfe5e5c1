package de.torvatec.android.remote.communication.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles connectivity broadcasts and tells the communication whether the network is up now.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final BaseCommunication communication;

    ConnectivityReceiver(BaseCommunication communication) {
        this.communication = communication;
    }

    public void onReceive(Context context, Intent intent) {
        // The intent's extras are ignored and the state is read fresh. Every broadcast reports the
        // current state, so repeated broadcasts repeat the same value.
        this.communication.onConnectivityChanged(this.communication.isNetworkAvailable());
    }
}
