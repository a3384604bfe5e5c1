package com.torvatec.remote.notification.logic;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpListenerAdapter;

/**
 * Unregisters the selected vehicle from push notifications and pauses them.
 */
class ConnectionStateListener extends PasswordResetHelpListenerAdapter {

    /** The service. */
    final PushNotificationService service;

    /**
     * Instantiates a new connection state listener.
     * 
     * @param service
     *            the service
     */
    ConnectionStateListener(PushNotificationService service) {
        this.service = service;
    }

    /**
     * Unregisters the selected vehicle and pauses all push notifications.
     */
    @Override
    public void onStarted() {
        // Uses whatever VIN is selected at this moment; it must run before pausing, while the push
        // service still accepts the request.
        service.unregisterVin(VehicleServiceProxy.getInstance().getSelectedVin());
        service.pauseNotifications();
    }
}
