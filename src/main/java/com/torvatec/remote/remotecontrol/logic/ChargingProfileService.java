/*
 * Holds the charging profile shown for the selected vehicle and keeps it in step with remote
 * charging-control commands. The profile is read from DataManager on create. A profile about to be
 * sent is kept as pending, both in a field and in PreferencesStore. ProfileReceiver and
 * StateHandler are registered with the vehicle proxy and the state manager only while at least one
 * ProfileListener is attached. When the charging command is reported done, the pending profile is
 * written to the vehicle and becomes current; on errors it is dropped, and in both cases listeners
 * are told through ProfileReceiver.
 */
package com.torvatec.remote.remotecontrol.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.torvatec.remote.base.logic.Bindable;
import com.torvatec.remote.base.logic.ServiceBinder;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.HashSet;
import java.util.Set;

public class ChargingProfileService extends Service implements Bindable<ChargingProfileService> {
    /**
     * Guarded by this service's lock: addListener and removeListener are synchronized, and
     * ProfileReceiver iterates it inside synchronized (service).
     */
    final Set<ProfileListener> listeners = new HashSet<>();

    private final ChargingProfileListener vehicleListener = new ProfileReceiver(this);
    private final Handler stateHandler = new StateHandler(this);

    private ChargingProfileData.ChargingProfile currentProfile;
    /**
     * Set by storeProfile and cleared by discardPending; StateHandler ignores state messages while
     * it is null.
     */
    ChargingProfileData.ChargingProfile pendingProfile;

    @Override
    public IBinder onBind(Intent intent) {
        return newBinder(intent);
    }

    @Override
    public ServiceBinder<ChargingProfileService> newBinder(Intent intent) {
        return new ServiceBinder<>(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        currentProfile = DataManager.getInstance(this).getSelectedVehicle().getChargingProfile();
        // Lets the controller bind this service once, so startChargingControl can reach
        // storeProfile.
        RemoteServiceController.getInstance().bindServices(this);
    }

    void storeProfile(ChargingProfileData.ChargingProfile pendingProfile) {
        // Keeps the clone rather than the caller's object, and persists it so getProfile can still
        // find it through loadPendingProfile when the field is empty.
        this.pendingProfile = pendingProfile.clone();
        PreferencesStore.setTemporaryChargingProfile(this, this.pendingProfile);
    }

    final void setProfile(ChargingProfileData.ChargingProfile profile, boolean local) {
        L.info("phev", "Set charging profile data " + (local ? " with local changes: " : "with web changes: ") + profile.toString());
        currentProfile = profile;
    }

    private void registerListeners() {
        VehicleServiceProxy.getInstance().registerChargingProfileListener(vehicleListener);
        RemoteCommunicationManager.INSTANCE.getStateManager().registerHandler(stateHandler);
    }

    private void unregisterListeners() {
        VehicleServiceProxy.getInstance().unregisterChargingProfileListener(vehicleListener);
        RemoteCommunicationManager.INSTANCE.getStateManager().unregisterHandler(stateHandler);
    }

    // While a remote command is running, the profile that was sent takes precedence over the stored one
    public ChargingProfileData.ChargingProfile getProfile() {
        return isBusy() && loadPendingProfile() != null ? loadPendingProfile() : currentProfile;
    }

    private ChargingProfileData.ChargingProfile loadPendingProfile() {
        if (pendingProfile == null) {
            // Lazy reload from PreferencesStore, for example when this service instance was
            // created while a command was still running.
            pendingProfile = PreferencesStore.getTemporaryChargingProfile(this);
        }
        return pendingProfile;
    }

    private boolean isBusy() {
        return StateManager.getInstance(this).isRequestInProgress();
    }

    public synchronized void addListener(ProfileListener listener) {
        // Registers the receivers only for the first listener; adding the same listener twice
        // leaves the HashSet unchanged.
        if (listeners.size() == 0) {
            registerListeners();
        }

        listeners.add(listener);
    }

    public synchronized void removeListener(ProfileListener listener) {
        listeners.remove(listener);

        if (listeners.size() == 0) {
            unregisterListeners();
        }
    }

    final void saveProfile() {
        DataManager dataManager = DataManager.getInstance(this);

        // Works on a clone of the selected vehicle, and the change reaches DataManager through
        // createOrUpdateVehicle.
        VehicleList.Vehicle vehicle = dataManager.getSelectedVehicle().clone();
        vehicle.setChargingProfile(pendingProfile);

        dataManager.createOrUpdateVehicle(vehicle);
        currentProfile = pendingProfile;
        // Must follow the assignment above, because discardPending notifies listeners with
        // currentProfile, which by then is the saved profile.
        discardPending();
    }

    final void discardPending() {
        PreferencesStore.setTemporaryChargingProfile(this, null);
        pendingProfile = null;
        // Routes through ProfileReceiver, so setProfile runs and every listener is told, with
        // local set to true.
        vehicleListener.onProfileChanged(currentProfile, true);
    }
}
