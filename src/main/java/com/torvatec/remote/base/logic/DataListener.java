package com.torvatec.remote.base.logic;

/**
 * Callback for data.
 */
public interface DataListener
{
    /**
     * Called with the current motion state of the vehicle.
     * 
     */
    void onMotionChanged(boolean isVehicleInMotion);
}
