/*
 * Remote commands a caller can send to the selected vehicle. checkExecution asks for extended
 * status updates, and getStateManager exposes the state that tracks the running service.
 */
package de.torvatec.android.remote.communication.remoteservice;

import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.Poi;

public interface RemoteCommunication {
    void unlockDoors(boolean checkExecution);

    void lockDoors(boolean checkExecution);

    void blowHorn(boolean checkExecution);

    void startClimateNow(boolean checkExecution);

    void flashLights(boolean checkExecution);

    void findVehicle(boolean checkExecution);

    void sendChargingProfile(ChargingProfile profile);

    void sendPoi(Poi poi);

    void stop();

    StateManager getStateManager();
}
