package com.torvatec.remote.remotecontrol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.start.JobSteps;
import com.torvatec.remote.util.RemoteServiceUtils;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import server.ServerRemote;
import us.bmw.remote.R;

/**
 * Remote control from the hub of the conventional vehicle: a long press on each service button
 * sends that service to the stand-in server, the banner follows the server's states to done and
 * the next status shows the result; a deactivated service and the US unlock show their dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlJobTest {

    private static final String VIN = LoggedIn.CONVENTIONAL;

    @Test
    public void eachLongPressSendsItsServiceAndTheBannerFollowsItToDone() throws Exception {
        Context context = loggedIn();
        // The hub and tab are built after login, so they show the selected vehicle.
        View remote = remoteTab();
        TextView banner = (TextView) remote.findViewById(R.id.remoteServiceStateText);

        List<String> sent = new ArrayList<>();
        for (ServiceType service : new ServiceType[] {ServiceType.DOOR_UNLOCK, ServiceType.DOOR_LOCK,
                ServiceType.HORN_BLOW, ServiceType.LIGHT_FLASH, ServiceType.CLIMATE_NOW}) {
            String title = context.getString(RemoteServiceUtils.getServiceTitleRes(service));
            // Climate is started by its own button, not by a labelled RemoteButtonItem.
            View button = service == ServiceType.CLIMATE_NOW ? remote.findViewById(R.id.sendActivateNow) : button(remote, title);
            longPress(button);
            // The banner shows the service title, a line break, then the state. Transferring must
            // be seen before success.
            waitForBanner(banner, title + "\n" + context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING));
            waitForBanner(banner, title + "\n" + context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS));
            sent.add(service.name());
            // The server's list grows by one entry per service, in the order sent.
            assertEquals(sent, ServerRemote.executed(VIN));

            if (service == ServiceType.DOOR_LOCK) {
                // the hub's refresh asks for the status (every 5 minutes), now with the doors secured
                VehicleServiceProxy.getInstance().requestVehicleStatus(true, null, null);
                LoggedIn.waitFor(() -> VehicleServiceProxy.getInstance().getCurrentVehicleStatus().getDoorLockState()
                        == VehicleStatus.DoorLockState.SECURED);
            }
        }
    }

    @Test
    public void deactivatedServiceShowsItsDialogAndTheUsUnlockOffersTheHotlines() throws Exception {
        Context context = loggedIn();
        ServerRemote.setVehicle(VIN, "hornBlow", "NOT_ACTIVATED");
        ServerRemote.setVehicle(VIN, "hub", "HUB_US");
        // The changed horn state and hub reach the app only when the vehicle list is fetched
        // again.
        VehicleServiceProxy.getInstance().requestAllVehicles(true);
        LoggedIn.waitFor(() -> LoggedIn.selected().getHub() == VehicleList.Vehicle.Hub.HUB_US);
        // The tab is built after the list update, so its buttons carry the deactivated horn.
        View remote = remoteTab();

        View horn = button(remote, context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_HORN));
        long t = SystemClock.uptimeMillis();
        // Only a touch down is sent. A deactivated service shows its dialog without a long press.
        horn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(JobSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(context.getString(R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_NOTE)));
        ShadowDialog.getLatestDialog().dismiss();

        PhevHeroActivity hub = (PhevHeroActivity) remote.getContext();
        // With HUB_US the unlock shows the hotline list instead of sending.
        longPress(button(remote, context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_UNLOCK)));
        ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemList);
        shadowOf(numbers).performItemClick(0);
        // The dial is started from the hub, so it is read from the hub's shadow.
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1-800-000-0000", dial.getDataString());
        // Neither the horn nor the unlock reached the server.
        assertEquals(new ArrayList<String>(), ServerRemote.executed(VIN));
    }

    /** Logs in with the conventional vehicle; no remote service runs, as after a logout. */
    public static Context loggedIn() throws Exception {
        Context context = LoggedIn.withVehicle(VIN);
        // A service left running by an earlier test would count as in progress and block the next
        // send.
        RemoteCommunicationManager.INSTANCE.getStateManager().reset();
        return context;
    }

    /** The hub of the selected vehicle with its remote tab shown; returns the tab's view. */
    public static View remoteTab() {
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        hub.findViewById(R.id.tabTimer).performClick();
        // Lets the tab click's fragment change run before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RemoteControlFragment) {
                // from here on frames wait for the clock (idleFor): the sending dots loop without end
                ShadowChoreographer.setPaused(true);
                return fragment.getView();
            }
        }
        throw new AssertionError("no remote tab");
    }

    /** The remote button with this label. */
    public static View button(View view, String label) {
        // contentEquals compares against the label's CharSequence, spans included.
        if (view instanceof RemoteButtonItem
                && label.contentEquals(((TextView) view.findViewById(R.id.remoteBtnName)).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no button has the label. The callers use the result without checking.
        return null;
    }

    /** Holds the finger on the button until the long press has run (2 s), then lifts it. */
    public static void longPress(View button) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 2300 ms is the 2 s long press plus 300 ms of margin. Each round moves the main looper's
        // clock by 20 ms, and the sleep moves real time for work on other threads.
        long end = System.currentTimeMillis() + 2300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The up event's time matches the held span, t + 2300.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2300, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits until the banner shows the text (the poll states pass every 3 s). */
    public static void waitForBanner(TextView banner, String text) throws InterruptedException {
        LoggedIn.waitFor(() -> text.equals(banner.getText().toString()));
    }
}
