/*
 * Carries one error for one listener of ChargingStationFilterCommunication. When the handler runs
 * it, it hands the listener and the error, together with the same handler, to ListenerDispatcher.
 * notifyError posts one instance per listener.
 */
package de.torvatec.android.remote.communication.chargingstation;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;

class StatusNotifier implements Runnable {
    final ChargingStationFilterCommunication communication;
    final ChargingStationFilterListener listener;
    final CommunicationError status;

    StatusNotifier(ChargingStationFilterCommunication communication, ChargingStationFilterListener listener, CommunicationError status) {
        this.communication = communication;
        this.listener = listener;
        this.status = status;
    }

    public void run() {
        ListenerDispatcher.postListenerCallback(this.communication.getHandler(), this.listener, this.status);
    }
}
