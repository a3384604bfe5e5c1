/*
 * Serves the trip statistics of the selected vehicle through one process-wide instance. Each fetch
 * first broadcasts the statistics stored with the vehicle, marked as cached, and then, if
 * mayRequest allows, starts a thread running a FetchTask. That task loads the statistics, stores
 * them with the vehicle and broadcasts them again, marked as not cached. Three volatile flags
 * decide whether requests are sent. They are written by callers and read on the worker threads,
 * and FetchTask also clears refreshing. A reset runs a ResetTask thread that drops both stored
 * statistics when the server answers with a 2xx status, then broadcasts the outcome.
 */
package de.torvatec.android.remote.communication.statistics;

import android.content.Context;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.AllTripsContainer;
import de.torvatec.android.remote.model.dto.LastTripContainer;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

/**
 * Trip statistics of the selected vehicle: GET vehicles/{vin}/statistics/lastTrip answers
 * {"lastTrip": {...}}, GET vehicles/{vin}/statistics/allTrips answers {"allTrips": {...}} and
 * POST vehicles/{vin}/statistics/reset resets them. Loaded statistics are stored with the vehicle.
 */
public class TripStatisticsCommunication extends SslBaseHttpCommunication implements TripStatistics {

    /**
     * Created lazily in getInstance under the class lock; the context passed on any later call is
     * not used.
     */
    private static TripStatisticsCommunication instance;

    /**
     * Shared by every fetch thread; a Gson instance can be used by several threads at once.
     */
    final Gson gson = new Gson();
    /**
     * Volatile because the setters run on the caller's thread while mayRequest and FetchTask read
     * these flags on other threads. The defaults allow requests from the start and leave
     * refreshing off.
     */
    private volatile boolean enabled = true;
    private volatile boolean running = true;
    private volatile boolean refreshing = false;

    private TripStatisticsCommunication(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads calling for the first time at once still create only one
     * instance.
     */
    public static synchronized TripStatistics getInstance(Context context) {
        if (instance == null) {
            instance = new TripStatisticsCommunication(context);
        }
        return instance;
    }

    @Override
    public void refresh() {
        fetchLastTrip(false);
    }

    @Override
    public void fetchLastTrip(boolean force) {
        final Vehicle vehicle = getSelectedVehicle();
        // Without a real vehicle the call does nothing: no cached broadcast and no request.
        if (vehicle == null || vehicle == VehicleList.PLACEHOLDER_VEHICLE) {
            return;
        }
        LastTripContainer.StatisticsDataLastTrip cached = vehicle.getStatisticLastTripData();
        if (cached != null) {
            // The stored data goes out first with the cached flag true, so receivers can show it
            // right away. A server result follows later as a second broadcast with the flag false.
            RemoteBroadcaster.sendLastTripData(getContext(), cached, true);
        }
        // Example: with data stored, force false and refreshing false, no request is sent. If
        // refreshing is true, the request is sent. If the instance is disabled or not running, no
        // request is sent even when nothing is stored.
        if (mayRequest(force || cached == null)) {
            // The false argument makes the task use the lastTrip path, container class and
            // broadcast.
            executeThread(new Thread(new FetchTask(this, vehicle.getVin(), false), "Request LastTrip thread"));
        }
    }

    @Override
    public void fetchAllTrips() {
        fetchAllTrips(false);
    }

    @Override
    public void fetchAllTrips(boolean force) {
        final Vehicle vehicle = getSelectedVehicle();
        if (vehicle == null || vehicle == VehicleList.PLACEHOLDER_VEHICLE) {
            return;
        }
        AllTripsContainer.StatisticsDataAllTrips cached = vehicle.getStatisticAllTripsData();
        if (cached != null) {
            RemoteBroadcaster.sendAllTripsData(getContext(), cached, true);
        }
        if (mayRequest(force || cached == null)) {
            // The true argument makes the task use the allTrips path, container class and
            // broadcast.
            executeThread(new Thread(new FetchTask(this, vehicle.getVin(), true), "Request AllTrips thread"));
        }
    }

    /**
     * The request must be wanted by the caller or triggered by a refresh, and both enabled and
     * running must be set.
     */
    private boolean mayRequest(boolean wanted) {
        return enabled && running && (wanted || refreshing);
    }

    @Override
    public void resetStatistics() {
        final Vehicle vehicle = getSelectedVehicle();
        if (vehicle == null || vehicle == VehicleList.PLACEHOLDER_VEHICLE) {
            // With no real vehicle, the failure is broadcast at once on the caller's thread and
            // nothing is sent to the server.
            RemoteBroadcaster.sendStatisticsResetData(getContext(), false);
            return;
        }
        // Unlike the fetches, a reset is not gated by the enabled, running or refreshing flags.
        executeThread(new Thread(new ResetTask(this, vehicle.getVin()), "Reset statistics thread"));
    }

    @Override
    public void clearListeners() {
        stopAll();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // With force false, these loads reach the server only when nothing is stored or refreshing
        // is set; stored data is broadcast either way. Setting enabled to false only affects later
        // mayRequest checks.
        if (enabled) {
            fetchLastTrip(false);
            fetchAllTrips(false);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stays set until a FetchTask receives a non-empty answer, so every fetch until then goes
        // to the server.
        this.refreshing = refreshing;
    }

    @Override
    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Connectivity changes trigger nothing here.
     */
    @Override
    protected void onConnectivityChanged(boolean connected) {
    }

    @Override
    protected void notifyError(CommunicationError error) {
        // Errors are only logged; no broadcast goes out for them.
        L.warn("TripStatisticsCommunication", "Statistics not loaded: " + error);
    }

    /**
     * Loads one kind of statistics, stores it with the vehicle and broadcasts it.
     */
    static class FetchTask implements Runnable {
        final TripStatisticsCommunication owner;
        final String vin;
        final boolean allTrips;

        FetchTask(TripStatisticsCommunication owner, String vin, boolean allTrips) {
            this.owner = owner;
            this.vin = vin;
            this.allTrips = allTrips;
        }

        @Override
        public void run() {
            // Example path: "vehicles/ABC/statistics/allTrips" when allTrips is true.
            HttpResponse response = owner.sendRequest(HttpVerb.GET, "vehicles/" + vin + "/statistics/" + (allTrips ? "allTrips" : "lastTrip"), null);
            // With a null or empty body the task ends without broadcasting, and refreshing stays
            // set.
            if (response.getBody() == null || response.getBody().isEmpty()) {
                return;
            }
            // Cleared before parsing, so an answer that cannot be parsed still ends the refresh.
            owner.refreshing = false;
            try {
                // The vehicle is looked up by the VIN of the request, not by the current
                // selection, so the answer is stored with the vehicle it was asked for.
                Vehicle vehicle = owner.getDataManager().getVehicleByVin(vin);
                if (allTrips) {
                    AllTripsContainer.StatisticsDataAllTrips data = owner.gson.fromJson(response.getBody(), AllTripsContainer.class).getData();
                    // The data is stored only when both the vehicle and the data exist, but it is
                    // broadcast even when it is null.
                    if (vehicle != null && data != null) {
                        vehicle.setStatisticAllTripsData(data);
                        owner.getDataManager().createOrUpdateVehicle(vehicle);
                    }
                    RemoteBroadcaster.sendAllTripsData(owner.getContext(), data, false);
                } else {
                    LastTripContainer.StatisticsDataLastTrip data = owner.gson.fromJson(response.getBody(), LastTripContainer.class).getData();
                    if (vehicle != null && data != null) {
                        vehicle.setStatisticLastTripData(data);
                        owner.getDataManager().createOrUpdateVehicle(vehicle);
                    }
                    RemoteBroadcaster.sendLastTripData(owner.getContext(), data, false);
                }
            } catch (RuntimeException e) {
                // JSON syntax errors from Gson are runtime exceptions and end up here, as do
                // runtime failures while storing.
                owner.onCommunicationError("get", e);
            }
        }
    }

    /**
     * Resets the statistics on the server; on success the stored ones are dropped too.
     */
    static class ResetTask implements Runnable {
        final TripStatisticsCommunication owner;
        final String vin;

        ResetTask(TripStatisticsCommunication owner, String vin) {
            this.owner = owner;
            this.vin = vin;
        }

        @Override
        public void run() {
            HttpResponse response = owner.sendRequest(HttpVerb.POST, "vehicles/" + vin + "/statistics/reset", null);
            // Integer division maps 200–299 to 2; for example 204/100 = 2 and 404/100 = 4.
            boolean success = response.getStatusCode() / 100 == 2;
            if (success) {
                Vehicle vehicle = owner.getDataManager().getVehicleByVin(vin);
                if (vehicle != null) {
                    // Both statistics are cleared, so the next fetch finds nothing stored and asks
                    // the server if mayRequest allows it.
                    vehicle.setStatisticLastTripData(null);
                    vehicle.setStatisticAllTripsData(null);
                    owner.getDataManager().createOrUpdateVehicle(vehicle);
                }
            }
            // Sent for both outcomes; the flag tells receivers whether the server accepted the
            // reset.
            RemoteBroadcaster.sendStatisticsResetData(owner.getContext(), success);
        }
    }
}
