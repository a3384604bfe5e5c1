package com.torvatec.remote.remotecontrol.logic;

import de.torvatec.android.remote.model.dto.ServiceStatusData;

/**
 * The remote services the buttons and progress views start, and the service type of the running
 * request.
 */
public interface RemoteService {

    void lock();

    void unlock();

    void flashLights();

    void sendHorn();

    void climatize();

    /**
     * Called after an action was started; hands the started service type to the state polling.
     */
    void finishAction();

    /**
     * The type of the running request, as the state polling reads it.
     */
    ServiceStatusData.ServiceType getServiceType();

    void climateNow();

    void unlockDoors();

    void lockDoors();

    void blowHorn();

    void applyCurrentServiceType();
}
