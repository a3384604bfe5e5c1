/*
 * Receives the vehicle lookup started by logout: a non-null vehicle triggers
 * LogoutManager.unregisterFromGcm, while a null vehicle or an error unregisters nothing.
 */
package com.torvatec.remote.login.logic;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

class LogoutVehicleCallback implements ResultCallback<VehicleMBR, ServiceError> {

    final LogoutManager manager;

    LogoutVehicleCallback(LogoutManager logoutManager) {
        manager = logoutManager;
    }

    @Override
    public void onSuccess(VehicleMBR vehicleMBR, DataStatus dataStatus) {
        // A successful lookup can still return no vehicle, in which case nothing is unregistered.
        if (vehicleMBR != null) {
            manager.unregisterFromGcm();
        }
    }

    @Override
    public void onError(ServiceError data) {
        // no vehicle was selected - so nothing to unregister from GCM
        L.debug("LogoutManager", "No vehicle was selected prior to logout");
    }
}
