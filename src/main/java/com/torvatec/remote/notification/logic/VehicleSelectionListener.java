package com.torvatec.remote.notification.logic;

import de.torvatec.android.remote.communication.vehicle.VehicleListenerAdapter;
import de.torvatec.android.remote.model.dto.VehicleList;

/**
 * Registers or deregisters the push notifications for the selected vehicle.
 */
class VehicleSelectionListener extends VehicleListenerAdapter {

    /** The service. */
    final PushNotificationService service;

    /**
     * Instantiates a new vehicle selection listener.
     * 
     * @param service
     *            the service
     */
    VehicleSelectionListener(PushNotificationService service) {
        this.service = service;
    }

    /**
     * On a successful vehicle selection we deregister the given previous id,
     * if any, and register the selected vehicle.
     */
    @Override
    public void onVehicleSelected(VehicleList.Vehicle selectedVehicle, String dongleId, boolean isDefault) {
        // Only default selections change push registration; other selections are ignored.
        if (isDefault) {
            // The dongleId is treated as the previous registration id and dropped first, so at
            // most one vehicle stays registered.
            if (dongleId != null) {
                service.unregisterVin(dongleId);
            }
            service.registerVin(selectedVehicle.getVin());
        }
    }
}
