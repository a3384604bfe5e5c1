/*
 * Turns each remote command into a Bundle of request parameters and runs it on a new thread as a
 * ServiceRequest against the vehicle selected at call time, through one lazily created shared
 * instance. Every command carries a serviceType name, and all but the charging profile carry an
 * extendedStatusUpdates flag. Horn and lights add a count of 2, and the charging profile adds its
 * JSON under "data". Status replies come back through handleServiceStatus, which posts a
 * ServiceStatusHandler to the handler. Points of interest take a separate path through PoiSender.
 */
package de.torvatec.android.remote.communication.remoteservice;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.PoiSenderContainer;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public class RemoteServiceCommunication extends SslBaseHttpCommunication implements RemoteCommunication {

    private static RemoteServiceCommunication instance = null;
    /**
     * Shared with ServiceRequest for parsing status replies.
     */
    final Gson gson = new Gson();

    protected RemoteServiceCommunication(Context context) {
        super(context);
        // Calls StateManager.getInstance with this context once at construction; the result is not
        // kept.
        getStateManager();
    }

    /**
     * The first call creates the instance with its context, and later contexts are ignored.
     */
    public static RemoteServiceCommunication getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteServiceCommunication(context);
        }

        return instance;
    }


    /**
     * Every command gets its own thread; ServiceRequest itself drops a command while another one
     * is in progress.
     */
    private void executeService(Vehicle vehicle, Bundle parameters) {
        Thread t = new Thread(new ServiceRequest(this, parameters, vehicle), "Remote Service Thread");
        executeThread(t);
    }

    @Override
    protected void onConnectivityChanged(boolean connected) {
    }

    @Override
    public void onCommunicationError(String operation, Exception e) {
    }

    /**
     * Like the two overrides above, this does nothing. Errors that ServiceRequest and PoiSender
     * report reach no listener, and failures surface only through StateManager and broadcasts.
     */
    @Override
    protected void notifyError(CommunicationError error) {
    }

    void handleServiceStatus(ServiceStatusData serviceStatusData) {
        // Moves status handling off the request thread onto the handler.
        getHandler().post(new ServiceStatusHandler(this, serviceStatusData));
    }

    public void unlockDoors(boolean checkExecution) {
        // The vehicle is captured when the command is issued. If none is selected, ServiceRequest
        // fails on its VIN inside its try block and marks a server error.
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        parameters.putString("serviceType", ServiceStatusData.ServiceType.DOOR_UNLOCK.name());
        // The flag is sent as the string "true" or "false", not as a boolean.
        parameters.putString("extendedStatusUpdates", (checkExecution ? "true" : "false"));

        executeService(selectedVehicle, parameters);
    }

    public void lockDoors(boolean checkExecution) {
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        parameters.putString("serviceType", ServiceStatusData.ServiceType.DOOR_LOCK.name());
        parameters.putString("extendedStatusUpdates", (checkExecution ? "true" : "false"));

        executeService(selectedVehicle, parameters);

    }

    public void blowHorn(boolean checkExecution) {
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        parameters.putString("serviceType", ServiceStatusData.ServiceType.HORN_BLOW.name());
        parameters.putString("extendedStatusUpdates", (checkExecution ? "true" : "false"));
        parameters.putInt("count", 2);

        executeService(selectedVehicle, parameters);
    }

    public void flashLights(boolean checkExecution) {
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        parameters.putString("serviceType", ServiceStatusData.ServiceType.LIGHT_FLASH.name());
        parameters.putString("extendedStatusUpdates", (checkExecution ? "true" : "false"));
        parameters.putInt("count", 2);

        executeService(selectedVehicle, parameters);
    }

    public void startClimateNow(boolean checkExecution) {
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        parameters.putString("serviceType", ServiceStatusData.ServiceType.CLIMATE_NOW.name());
        parameters.putString("extendedStatusUpdates", (checkExecution ? "true" : "false"));

        executeService(selectedVehicle, parameters);
    }

    public void findVehicle(boolean checkExecution) {
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        parameters.putString("serviceType", ServiceStatusData.ServiceType.VEHICLE_FINDER.name());
        parameters.putString("extendedStatusUpdates", (checkExecution ? "true" : "false"));

        executeService(selectedVehicle, parameters);
    }

    public void sendChargingProfile(ChargingProfile chargingProfile) {
        Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
        Bundle parameters = new Bundle();
        Gson gson = new Gson();
        // The profile is wrapped in ChargingProfileData before serialising, and no
        // extendedStatusUpdates parameter is sent with it.
        String chargingJson = gson.toJson(new ChargingProfileData(chargingProfile));
        L.debug("Charging Profile data", chargingJson);
        parameters.putString("data", chargingJson);
        parameters.putString("serviceType", ServiceStatusData.ServiceType.CHARGING_CONTROL.name());

        executeService(selectedVehicle, parameters);
    }

    @Deprecated
    private void sendPoiContainer(PoiSenderContainer poi) {
        // Starts PoiSender through setUpThread, not through executeThread as the service commands
        // do.
        final Thread t = new Thread(new PoiSender(this, poi), "Send Poi to Car Thread");
        setUpThread(t);
    }

    public void sendPoi(Poi poi) {
        // A null or empty subject is filled from the type name, or from the name when there is no
        // type. The poi object is changed in place.
        if (poi.getSubject() == null || poi.getSubject().equalsIgnoreCase("")) {
            if (poi.getType() != null) {
                poi.setSubject(poi.getType().name());
            } else {
                poi.setSubject(poi.getName());
            }
        }
        PoiSenderContainer poiSenderContainer = new PoiSenderContainer(poi);
        sendPoiContainer(poiSenderContainer);
    }

    public void stop() {
        // Delegates to stopAll from the base class; there are no listeners to clear here.
        stopAll();
    }

    @Override
    public StateManager getStateManager() {
        return StateManager.getInstance(getContext());
    }

}
