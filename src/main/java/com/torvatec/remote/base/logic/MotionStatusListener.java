/*
 * On every vehicle status update, this listener makes ListenerRegistry re-check the motion state
 * and notify listeners on a change.
 */
package com.torvatec.remote.base.logic;

import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListenerAdapter;
import de.torvatec.android.remote.model.dto.VehicleStatus;

/**
 * Informs about status updates.
 */
class MotionStatusListener extends VehicleStatusListenerAdapter
{

    final ListenerRegistry monitor;

    MotionStatusListener(ListenerRegistry monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void onStatusUpdated(VehicleStatus status, boolean vehicleAvailability)
    {
        // The incoming status is ignored; the registry reads the current status from
        // VehicleServiceProxy itself.
        monitor.updateMotionState();
    }

}
