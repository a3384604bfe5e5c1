/*
 * Delivers one set of filter options to every registered listener of
 * ChargingStationFilterCommunication; it is posted to the handler, so the callbacks run on that
 * handler's thread.
 */
package de.torvatec.android.remote.communication.chargingstation;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.ChargingStationFilterOptions;

class ListenerNotifier implements Runnable {
    final ChargingStationFilterCommunication communication;
    final ChargingStationFilterOptions options;
    final boolean cached;

    ListenerNotifier(ChargingStationFilterCommunication communication, ChargingStationFilterOptions options, boolean cached) {
        this.communication = communication;
        this.options = options;
        this.cached = cached;
    }

    public void run() {
        // Synchronizes on the listener list, the same lock notifyError holds while it posts the
        // error runnables.
        synchronized(this.communication.listeners) {
            L.debug("ChargingStationFilterOptionsHttpCommunication", "ChargingStationListener count is %d", new Object[]{Integer.valueOf(this.communication.listeners.size())});

            for(int i = 0; i < this.communication.listeners.size(); ++i) {
                this.communication.listeners.get(i).onFilterOptionsChanged(this.options, this.cached);
            }

        }
    }
}
