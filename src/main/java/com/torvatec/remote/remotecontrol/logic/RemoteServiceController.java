/*
 * Single entry point that starts remote vehicle commands and tracks which one was started last.
 * Each command method records its service type in currentServiceType, then asks
 * RemoteCommunication to send the command. The type reaches the shared StateManager only through
 * applyCurrentServiceType, finishAction or requestService. Charging-control requests also hand the
 * profile to ChargingProfileService, which the controller binds once through ServiceRegistry. A
 * refresh starts a vehicle search.
 */
package com.torvatec.remote.remotecontrol.logic;

import android.content.Context;
import android.os.Handler;

import com.torvatec.remote.base.logic.ServiceRegistry;
import com.torvatec.remote.map.manager.Refreshable;
import com.torvatec.remote.map.ui.view.VehicleFinderBtn;

import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.communication.remoteservice.RemoteCommunication;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.ServiceStatusData;

public class RemoteServiceController implements Refreshable, RemoteService {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RemoteServiceController instance = null;
    private ServiceStatusData.ServiceType currentServiceType;
    private ServiceRegistry serviceRegistry;

    private StateManager getStateManager() {
        return RemoteCommunicationManager.INSTANCE.getStateManager();
    }

    private RemoteCommunication getRemoteCommunication() {
        return RemoteCommunicationManager.INSTANCE.getRemoteCommunication();
    }

    private RemoteServiceController() {
        // Registers as a Refreshable with the vehicle finder button.
        VehicleFinderBtn.addListener(this);
    }

    public static RemoteServiceController getInstance() {
        if (instance == null) {
            instance = new RemoteServiceController();
        }
        return instance;
    }

    public void addHandlers(final Handler... handlers) {
        for (Handler handler : handlers) {
            // Checked for each handler; when no StateManager exists yet, the handlers are skipped,
            // not queued.
            if (getStateManager() != null) {
                getStateManager().registerHandler(handler);
            }
        }
    }

    public void removeHandlers(final Handler... handlers) {
        for (Handler handler : handlers) {
            if (getStateManager() != null) {
                getStateManager().unregisterHandler(handler);
            }
        }
    }

    @Override
    public void climateNow() {
        if (isServiceAllowed(ServiceStatusData.ServiceType.CLIMATE_NOW)) {
            // Recorded before sending, so applyCurrentServiceType can later tell StateManager
            // which command is running.
            currentServiceType = ServiceStatusData.ServiceType.CLIMATE_NOW;
            getRemoteCommunication().startClimateNow(false);
        }
    }

    @Override
    public void unlockDoors() {
        if (isServiceAllowed(ServiceStatusData.ServiceType.DOOR_UNLOCK)) {
            currentServiceType = ServiceStatusData.ServiceType.DOOR_UNLOCK;
            getRemoteCommunication().unlockDoors(false);
        }
    }

    @Override
    public void lockDoors() {
        if (isServiceAllowed(ServiceStatusData.ServiceType.DOOR_LOCK)) {
            currentServiceType = ServiceStatusData.ServiceType.DOOR_LOCK;
            getRemoteCommunication().lockDoors(false);
        }
    }

    @Override
    public void blowHorn() {
        if (isServiceAllowed(ServiceStatusData.ServiceType.HORN_BLOW)) {
            currentServiceType = ServiceStatusData.ServiceType.HORN_BLOW;
            getRemoteCommunication().blowHorn(false);
        }
    }

    @Override
    public void flashLights() {
        if (isServiceAllowed(ServiceStatusData.ServiceType.LIGHT_FLASH)) {
            currentServiceType = ServiceStatusData.ServiceType.LIGHT_FLASH;
            getRemoteCommunication().flashLights(false);
        }
    }

    public void startChargingControl(ChargingProfileData.ChargingProfile profile) {
        currentServiceType = ServiceStatusData.ServiceType.CHARGING_CONTROL;
        // Precondition: serviceRegistry is set only by bindServices, so that must have run first.
        // If the service is not bound, the profile is still sent but no pending copy is kept, so
        // StateHandler has nothing to save or discard.
        if (serviceRegistry.isBound()) {
            serviceRegistry.getService(ChargingProfileService.class).storeProfile(profile);
        }
        getRemoteCommunication().sendChargingProfile(profile);
    }

    public ServiceStatusData.ServiceType getCurrentServiceType() {
        return currentServiceType;
    }

    public void setCurrentServiceType(ServiceStatusData.ServiceType serviceType) {
        currentServiceType = serviceType;
    }

    /**
     * These four methods are aliases that delegate to the command methods above.
     */
    @Override
    public void lock() {
        lockDoors();
    }

    @Override
    public void unlock() {
        unlockDoors();
    }

    @Override
    public void sendHorn() {
        blowHorn();
    }

    @Override
    public void climatize() {
        climateNow();
    }

    @Override
    public void finishAction() {
        applyCurrentServiceType();
    }

    @Override
    public ServiceStatusData.ServiceType getServiceType() {
        // Reads the type held by StateManager, which can differ from currentServiceType until
        // applyCurrentServiceType runs.
        return getStateManager().getServiceType();
    }


    public void requestService(ServiceStatusData.ServiceType serviceType) {
        // Sets StateManager's type directly and leaves currentServiceType untouched;
        // RemoteServiceMonitor calls setCurrentServiceType alongside it.
        getStateManager().setServiceType(serviceType);
    }

    @Override
    public void applyCurrentServiceType() {
        getStateManager().setServiceType(currentServiceType);
    }

    private boolean isServiceAllowed(ServiceStatusData.ServiceType service) {
        return true;
    }

    @Override
    public void refresh() {
        // Marks the request as a vehicle search before sending, the same pattern as the command
        // methods.
        currentServiceType = ServiceStatusData.ServiceType.VEHICLE_FINDER;
        getRemoteCommunication().findVehicle(false);
    }

    void bindServices(final Context context) {
        // Binds only on the first call; later calls, from any context, keep the first registry.
        if(serviceRegistry==null)
            serviceRegistry = ServiceRegistry.bind(context, ChargingProfileService.class);
    }
}
