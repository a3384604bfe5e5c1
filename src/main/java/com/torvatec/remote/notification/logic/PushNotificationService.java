package com.torvatec.remote.notification.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.gcm.PushService;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpListener;
import de.torvatec.android.remote.communication.vehicle.VehicleListener;

/**
 * The Class PushNotificationService is used to (un)register the device for push
 * notification depending on the vehicle selection and the logged-in state.
 */
public class PushNotificationService extends Service {

    /** The connection listener. */
    private final PasswordResetHelpListener connectionListener = new ConnectionStateListener(this);

    /** The gcm manager used to access GCM functionality. */
    private PushService gcmManager;

    /** The vehicle listener. */
    private final VehicleListener vehicleListener = new VehicleSelectionListener(this);

    /**
     * {@inheritDoc}
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the service running until it is stopped explicitly.
     * 
     * @param flags
     *            flags
     * @param startId
     *            startId
     * @param intent
     *            intent
     * @return int
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system restart the service after it is killed, so the listeners
        // registered in onCreate come back.
        return Service.START_STICKY;
    }

    final void pauseNotifications() {
        gcmManager.unregisterFromGcm();
    }

    final void registerVin(String vin) {
        gcmManager.register(vin);
    }

    final void unregisterVin(String vin) {
        gcmManager.unregisterIfEnabled(vin, false);
    }

    /**
     * On create the service registers its connection and vehicle listeners.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        gcmManager = CommunicationFactory.getGcmCommunication(getApplicationContext());
        // The listener is added to a communication object obtained from the factory; onDestroy
        // must remove it from the same kind of object to avoid leaking this service.
        CommunicationFactory.createPasswordResetHelpCommunication(getApplicationContext(), (PasswordResetHelpListener) null).addListener(connectionListener);
        VehicleServiceProxy.getInstance().registerVehicleListener(vehicleListener);
    }

    /**
     * On destroy the service removes its connection and vehicle listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed in the reverse order of onCreate.
        VehicleServiceProxy.getInstance().unregisterVehicleListener(vehicleListener);
        CommunicationFactory.createPasswordResetHelpCommunication(getApplicationContext(), (PasswordResetHelpListener) null).removeListener(connectionListener);
    }

}
