/*
 * Reflects the vehicle's motion state on the button layout: moving marks it as transmitting,
 * stopped clears that, and either way the flag is then passed to setVehicleInMotionState.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.base.logic.DataListener;

class VehicleMotionListener implements DataListener
{
    final RemoteButtonTableLayout layout;

    VehicleMotionListener(RemoteButtonTableLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onMotionChanged(boolean isVehicleInMotion)
    {
        if (isVehicleInMotion)
        {
            layout.markTransmitting();
        }
        else
        {
            layout.clearTransmitting();
        }
        // Runs in both cases, after the transmitting state has been updated.
        layout.setVehicleInMotionState(isVehicleInMotion);
    }
}
