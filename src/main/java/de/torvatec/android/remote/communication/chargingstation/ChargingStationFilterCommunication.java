/*
 * Fetches charging station filter options for a location and radius on a background thread and
 * delivers them to registered listeners on the handler's thread. getInstance creates one shared
 * instance and also registers the given listener. requestFilterOptions or fetchFilterOptions then
 * start a FilterOptionsFetcher. It first reports the stored options and then, when the one-second
 * update gap has passed or the call is forced, loads fresh ones from the server. Options reach all
 * listeners at once through one ListenerNotifier, while errors are posted once per listener
 * through StatusNotifier.
 */
package de.torvatec.android.remote.communication.chargingstation;

import android.content.Context;

import com.google.gson.Gson;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.ChargingStationFilterOptions;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChargingStationFilterCommunication extends SslBaseHttpCommunication implements ChargingStationCallback {
    private static ChargingStationFilterCommunication instance;
    final List<ChargingStationFilterListener> listeners = new ArrayList();
    /**
     * Static flag that FilterOptionsFetcher sets before the server request and clears after a
     * successful parse; it is read afterwards to decide whether fresh options are posted.
     */
    static boolean fetching = false;
    final Gson gson = new Gson();
    private Thread fetchThread;

    private ChargingStationFilterCommunication(Context context) {
        super(context);
        // Allows a network fetch once at least 1000 ms have passed since the last allowed one,
        // instead of the base class default.
        setMinUpdateDelta(1000L);
    }

    public static ChargingStationFilterCommunication getInstance(Context context, ChargingStationFilterListener listener) {
        if(instance == null) {
            // The constructor goes through BaseCommunication, which throws unless it runs on the
            // main thread, so the first call must come from there.
            instance = new ChargingStationFilterCommunication(context);
        }

        if(listener != null) {
            instance.addListener(listener);
        }

        return instance;
    }

    protected void onConnectivityChanged(boolean connected) {
        if(!connected) {
            this.notifyOffline();
        }

    }

    private void notifyOffline() {
        // Each listener is told about an "offline" error.
        this.notifyError(new CommunicationError("offline", "unknown"));
    }

    public void onCommunicationError(String errorId, Exception ex) {
        this.notifyError(new CommunicationError(errorId, ex.getMessage()));
    }

    protected void notifyError(CommunicationError error) {
        if(this.listeners != null) {
            synchronized(this.listeners) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    ChargingStationFilterListener listener = (ChargingStationFilterListener)iterator.next();
                    this.getHandler().post(new StatusNotifier(this, listener, error));
                }
            }
        }

    }

    public void requestFilterOptions(GeoAddress location, float radius, VehicleList.Vehicle.SupportedChargingMode[] supportedChargingModes) {
        this.fetchFilterOptions(location, radius, supportedChargingModes, false);
    }

    public void fetchFilterOptions(GeoAddress location, float radius, VehicleList.Vehicle.SupportedChargingMode[] supportedChargingModes, boolean force) {
        // Each call creates a new thread, and fetchThread keeps only the most recent one.
        this.fetchThread = new Thread(new FilterOptionsFetcher(this, force, location, radius), "Get ChargingStationFilterOptions Thread");
        this.executeThread(this.fetchThread);
    }

    void notifyFilterOptions(ChargingStationFilterOptions options, boolean cached) {
        if(this.listeners != null) {
            // A single runnable is posted for all listeners; it walks the list under the list's
            // lock on the handler's thread.
            this.getHandler().post(new ListenerNotifier(this, options, cached));
        }

    }

    public void addListener(ChargingStationFilterListener listener) {
        if(!this.listContains(this.listeners, listener)) {
            this.listeners.add(listener);
        }

    }
}
