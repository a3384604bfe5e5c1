/*
 * Loads the selected vehicle's status through one process-wide instance. refreshAt first posts the
 * status stored with the vehicle, marked fromCache, and then, when enabled and either shouldUpdate
 * or forceNet holds, runs a FetchStatusTask on its own thread. The task parses the answer, stores
 * it with the vehicle and posts it to the listeners. It does this only if that vehicle is still
 * selected. Status and error callbacks both go through getHandler().post, so listeners are called
 * on the handler's thread no matter which thread produced the result.
 */
package de.torvatec.android.remote.communication.vehiclestatus;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the status of the selected vehicle from GET vehicles/{vin}/status, answered as
 * {"vehicleStatus": {...}}, stores it with the vehicle and posts it to the listeners on the
 * handler's thread.
 */
public class VehicleStatusCommunication extends SslBaseHttpCommunication implements VehicleStatusPoller {

    private static VehicleStatusCommunication instance;

    /**
     * A copy-on-write list, so the posted runnables iterate over a snapshot. A listener added or
     * removed during a callback does not disturb that loop.
     */
    final List<VehicleStatusListener> listeners = new CopyOnWriteArrayList<VehicleStatusListener>();
    final Gson gson = new Gson();
    /**
     * Only gates network requests; the stored status is still posted while this is false.
     */
    private boolean enabled = true;

    private VehicleStatusCommunication(Context context) {
        super(context);
    }

    /**
     * One instance per process; a listener that is not null is added to it.
     */
    public static synchronized VehicleStatusPoller getInstance(Context context, VehicleStatusListener listener) {
        if (instance == null) {
            instance = new VehicleStatusCommunication(context);
        }
        if (listener != null) {
            instance.addListener(listener);
        }
        return instance;
    }

    @Override
    public void addListener(VehicleStatusListener listener) {
        // Uses listContains to keep a listener from being registered twice, which would make each
        // post reach it twice.
        if (!listContains(listeners, listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(VehicleStatusListener listener) {
        // Removing a listener that is not registered changes nothing.
        listeners.remove(listener);
    }

    @Override
    public void refresh() {
        refreshAt(false, null, null);
    }

    @Override
    public void refreshAt(boolean forceNet, Double lat, Double lon) {
        final Vehicle vehicle = getSelectedVehicle();
        if (vehicle == null || vehicle == VehicleList.PLACEHOLDER_VEHICLE) {
            return;
        }
        if (vehicle.getVehicleStatus() != null) {
            // The stored status is posted through the handler, so listeners receive it after this
            // method has returned.
            postStatus(vehicle.getVehicleStatus(), true);
        }
        // Example: if the stored status is still fresh for shouldUpdate and forceNet is false,
        // only the stored status is posted. With forceNet true, the request is sent as well.
        if (enabled && (shouldUpdate() || forceNet)) {
            String query = getDeviceTimeParameter();
            // The position is appended only when both coordinates are known, for example
            // "&dlat=48.1&dlon=11.5"; a single coordinate is dropped.
            if (lat != null && lon != null) {
                query += "&dlat=" + lat + "&dlon=" + lon;
            }
            executeThread(new Thread(new FetchStatusTask(this, vehicle.getVin(), query), "Request VehicleStatus thread"));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // Forced, so enabling requests a new status even within the update interval.
            refreshAt(true, null, null);
        }
    }

    @Override
    public void stop() {
        // Listeners are cleared first, so runnables that are already posted find an empty list and
        // reach no old listener. Listeners must be added again after stop.
        listeners.clear();
        stopAll();
    }

    @Override
    protected void onConnectivityChanged(boolean connected) {
        // Only losing the connection is reported; getting it back triggers no refresh.
        if (!connected) {
            notifyError(new CommunicationError("offline", "unknown"));
        }
    }

    @Override
    protected void notifyError(final CommunicationError error) {
        // Posted so that errors raised on a fetch thread still reach listeners on the handler's
        // thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (VehicleStatusListener listener : listeners) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * fromCache is true for the stored status posted by refreshAt and false for a status fetched
     * by the task.
     */
    void postStatus(final VehicleStatus status, final boolean fromCache) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (VehicleStatusListener listener : listeners) {
                    listener.onStatusUpdated(status, fromCache);
                }
            }
        });
    }

    /**
     * Runs on its own thread; a status is only kept while its vehicle is still the selected one.
     */
    static class FetchStatusTask implements Runnable {
        final VehicleStatusCommunication owner;
        final String vin;
        final String query;

        FetchStatusTask(VehicleStatusCommunication owner, String vin, String query) {
            this.owner = owner;
            this.vin = vin;
            this.query = query;
        }

        @Override
        public void run() {
            HttpResponse response = owner.sendRequest(HttpVerb.GET, "vehicles/" + vin + "/status?" + query, null);
            if (response.getBody() == null || response.getBody().isEmpty()) {
                return;
            }
            try {
                // A body that is not a JSON object makes parsing throw a runtime exception, which
                // the catch below reports.
                JsonObject json = new JsonParser().parse(response.getBody()).getAsJsonObject();
                // A missing "vehicleStatus" key gives null; Gson then returns a null status and
                // the task ends silently.
                JsonElement statusJson = json.get("vehicleStatus");
                VehicleStatus status = owner.gson.fromJson(statusJson, VehicleStatus.class);
                Vehicle vehicle = owner.getDataManager().getVehicleByVin(vin);
                // If another vehicle was selected while the request ran, the answer is dropped
                // completely and is not stored for the old vehicle either.
                if (status == null || vehicle == null || !vin.equals(owner.getDataManager().getSelectedVin())) {
                    return;
                }
                vehicle.setVehicleStatus(status);
                owner.getDataManager().createOrUpdateVehicle(vehicle);
                owner.postStatus(status, false);
            } catch (RuntimeException e) {
                L.error("VehicleStatusCommunication", "Status of " + vin + " not readable: " + e.getMessage());
                // Listeners get only the "get"/"unknown" error; the exception's message goes to
                // the log.
                owner.notifyError(new CommunicationError("get", "unknown"));
            }
        }
    }
}
