package com.torvatec.remote.notification.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.state.StateManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerPush;
import server.ServerStatus;
import us.bmw.remote.R;

/**
 * Push: once a vehicle is chosen the server holds the device's push registration for it; a
 * message delivered by the push service shows a notification whose tap opens the hub, and a
 * remote-service message stops the status polling of the running remote service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void registeredForTheVehicleAndAFailedServiceMessageNotifiesAndStopsThePolling() throws Exception {
        Context context = LoggedIn.withVehicle(null);
        // the push service the application starts, and the push library's registration answer
        startServices(PushNotificationService.class);
        startServices(GCMIntentService.class);
        LoggedIn.waitFor(() -> !GCMRegistrar.getRegistrationId(context).isEmpty());

        // the end of the login chooses the i3: the server gets this device's registration for it
        VehicleServiceProxy.getInstance().setSelectedVehicle(VehicleServiceProxy.getInstance().getVehicle(LoggedIn.ELECTRIC));
        // The server gets the registration only after the vehicle is chosen. Exactly one entry is
        // expected, so a second registration for the same vehicle fails here.
        LoggedIn.waitFor(() -> ServerPush.registrations(LoggedIn.ELECTRIC).size() == 1);
        String registration = ServerPush.registrations(LoggedIn.ELECTRIC).get(0);
        // The token the server holds must be the one the library stored on this device.
        assertTrue(registration, registration.contains("\"pushToken\":\"" + GCMRegistrar.getRegistrationId(context) + "\"")
                && registration.contains("\"pushType\":\"ALWAYS\""));

        // a lock is running: its status is polled every 3 s until the car has executed it
        RemoteServiceController.getInstance().lockDoors();
        // Once PENDING is seen, at least one poll has reached the server, so the state saved later
        // is a poll's state and not an empty one.
        LoggedIn.waitFor(() -> ServerStatus.lastExecution(LoggedIn.ELECTRIC).contains("\"status\":\"PENDING\""));

        // the push service delivers the message that the service failed
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("alertTextID", "SID_CE_BMWIREMOTE_NOTIFICATION_RS_FAILED_UNKNOWN").putExtra("alertBadge", "1")
                .putExtra("collapse_key", "rs").putExtra("from", "YOUR_GCM_SENDER_ID"));
        // This runs the broadcast's receiver on the main looper. The call below then runs the
        // GCMIntentService start that the receiver asked for.
        shadowOf(Looper.getMainLooper()).idle();
        startServices(GCMIntentService.class);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        LoggedIn.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.SID_CE_BMWIREMOTE_NOTIFICATION_RS_FAILED_UNKNOWN),
                shadowOf(shown).getContentText().toString());
        // The notification's intent starts the activity from the application context, so the next
        // started activity is read from the application's shadow.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhevHeroActivity.class.getName(), opened.getComponent().getClassName());

        // no more polls: the server's execution stays where the last poll left it, short of done
        String stoppedAt = ServerStatus.lastExecution(LoggedIn.ELECTRIC);
        // Eight seconds spans more than two 3 s poll periods. If polling were still running, the
        // server's execution would move on in that time.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Posted poll callbacks can only run while the main looper is idled. The sleep lets
            // real time pass for work running on other threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(stoppedAt, ServerStatus.lastExecution(LoggedIn.ELECTRIC));
        assertFalse(stoppedAt, stoppedAt.contains("EXECUTED"));
        // the app no longer counts the service as running, so the next one can be sent
        assertFalse(StateManager.getInstance(context).isRequestInProgress());
    }

    /** Runs the services of this class the app asked to start, as the device does. */
    private static void startServices(Class<? extends Service> type) {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        for (Intent intent : started.toArray(new Intent[0])) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
        // Every recorded start is dropped here, other services' included, so the next call runs
        // only starts made after this one.
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
