/*
 * Runs two end-to-end timer flows through the hub activity against the backend reached through
 * ServerStatus. For the electric vehicle, the test reads the profile on the timer tab and opens
 * the timer editor from the intent the hub started. It edits timer 2, preconditioning and the
 * cheap-charging window, confirms the send, and checks the profile the server keeps. It then feeds
 * the editor's result back to the hub and asks for the profile again. For the conventional
 * vehicle, it sets a departure time through the picker and follows the execution status to
 * success. It then deactivates the timer with a held press. The helpers depend on call order:
 * pickTime must come right after the click that opens a picker, and waitUntil both advances the
 * main looper's clock and lets real time pass.
 */
package com.torvatec.remote.remotecontrol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStatus;
import us.bmw.remote.R;

/**
 * Timers and charging profile: the electric vehicle's profile edited in the timer editor, sent and
 * shown as the server then returns it; the conventional departure timer set and deactivated.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerJobTest {

    @Test
    public void electricVehicleProfileIsEditedSentAndShownAsTheServerReturnsIt() throws Exception {
        LoggedIn.withVehicle(LoggedIn.ELECTRIC);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        hub.findViewById(R.id.tabTimer).performClick();
        // the server's profile: timer 1 weekdays at 07:30, timer 2 (Saturday 09:00) off
        View timer1 = hub.findViewById(R.id.timerView1);
        View timer2 = hub.findViewById(R.id.timerView2);
        // The profile arrives asynchronously, so the test waits on the minutes field first; once
        // it shows "30", hours and days are read directly.
        LoggedIn.waitForText("30", (TextView) timer1.findViewById(R.id.minutes));
        assertEquals("7", text(timer1, R.id.hours));
        assertEquals("Mon, Tue, Wed, Thu, Fri", text(timer1, R.id.daysText));
        // A disabled timer is hidden on the tab rather than shown as off.
        assertEquals(View.GONE, timer2.getVisibility());

        hub.findViewById(R.id.sendDepartureTime).performClick();
        // Under Robolectric the click only records the started intent. The editor is built here
        // from that same intent so it gets the hub's extras.
        Intent request = shadowOf(hub).getNextStartedActivity();
        PhevTimerSetupActivity setup = Robolectric.buildActivity(PhevTimerSetupActivity.class, request).setup().get();
        View row2 = setup.findViewById(R.id.timer2);
        LoggedIn.waitForText("9:00 am", (TextView) row2.findViewById(R.id.itemSubtitle));
        // Send stays disabled until something in the editor changes.
        assertFalse(shadowOf(setup).getOptionsMenu().findItem(R.id.sendTimer).isEnabled());

        // timer 2 on, Sunday added to its Saturday, departure 08:15; preconditioning off; the
        // cheap-charging window from 23:00 (to 06:00 as before)
        row2.findViewById(R.id.itemSwitcher).performClick();
        ((ViewGroup) row2.findViewById(R.id.week_days_wrapper)).getChildAt(6).performClick();
        // Clicking the row opens the time picker that the next pickTime call fills in.
        row2.performClick();
        pickTime(8, 15);
        setup.findViewById(R.id.preconditioning).findViewById(R.id.itemSwitcher).performClick();
        // This click opens a second picker, for the window start only; the end stays as the server
        // sent it.
        setup.findViewById(R.id.lowCostCharging_start_time).performClick();
        pickTime(23, 0);
        assertEquals("8:15 am", text(row2, R.id.itemSubtitle));
        assertEquals("11:00 PM", text(setup.findViewById(R.id.cheap_charging), R.id.lowCostCharging_start_time_value));
        assertTrue(shadowOf(setup).getOptionsMenu().findItem(R.id.sendTimer).isEnabled());

        shadowOf(setup).clickMenuItem(R.id.sendTimer);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup.isFinishing());

        // the car executes CHARGING_CONTROL; the server keeps the profile it was sent
        LoggedIn.waitFor(() -> ServerStatus.profile(LoggedIn.ELECTRIC).contains("08:15"));
        // The kept profile is parsed from the server's JSON, so the checks below test what was
        // actually sent, not the editor's view state.
        ChargingProfile kept = new Gson().fromJson(ServerStatus.profile(LoggedIn.ELECTRIC), ChargingProfile.class);
        // Index 1 is the second timer, as the list is zero-based.
        ChargingProfile.Timer keptTimer2 = kept.getTimers().get(1);
        assertTrue(keptTimer2.isTimerEnabled());
        assertEquals("Sat, Sun", keptTimer2.getEnabledWeekdaysStringShort());
        assertFalse(kept.isClimatizationEnabled());
        // The start is 23 from the edit; the end is 6 because it was never touched (the getter's
        // spelling is the API's own).
        assertEquals(23, kept.getPreferredCharginWindow().getStartTimeHours());
        assertEquals(6, kept.getPreferredCharginWindow().getEndTimeHours());

        // back on the timer tab
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, shadowOf(setup).getResultIntent());
        // Idling lets the hub handle the delivered result before the tab is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTimer2Shown(timer2);

        // the refresh asks the server again (GET chargingprofile); the tab shows what it returns
        List<ChargingProfile> fromServer = new ArrayList<>();
        // Only non-cached profiles are recorded, so the wait below ends on the server's answer and
        // not on an earlier cached copy.
        VehicleServiceProxy.getInstance().registerChargingProfileListener(new ChargingProfileListener() {
            @Override
            public void onProfileChanged(ChargingProfile profile, boolean fromCache) {
                if (!fromCache) {
                    fromServer.add(profile);
                }
            }

            @Override
            public void addListener(CommunicationError error) {
            }
        });
        VehicleServiceProxy.getInstance().requestChargingProfile(true);
        LoggedIn.waitFor(() -> !fromServer.isEmpty());
        // The server returns the 08:15 it was sent for timer 2, and the tab still shows the same
        // timer afterwards.
        assertEquals("08:15", fromServer.get(0).getTimers().get(1).getDepartureTime());
        assertTimer2Shown(timer2);
    }

    @Test
    public void conventionalDepartureTimerIsSetAndDeactivated() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.CONVENTIONAL);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        hub.findViewById(R.id.tabTimer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = (TextView) hub.findViewById(R.id.sendDepartureTime);
        // On a conventional vehicle this button is labelled to set a departure time rather than to
        // open the charging editor.
        assertEquals(context.getString(R.string.SID_CE_BCD_CLIMATE_BTN_SET_DEPATURE_TIME), button.getText().toString());
        TextView state = (TextView) hub.findViewById(R.id.remoteServiceStateText);
        // Banner texts are this title, a newline, then the state string.
        String timer = context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_CTRL_CLIMATIZE_TIMER) + "\n";

        button.performClick();
        pickTime(6, 45);
        // The picked 6:45 goes out as the zero-padded "06:45".
        LoggedIn.waitFor(() -> ServerStatus.lastExecution(LoggedIn.CONVENTIONAL).contains("06:45"));
        assertTimerSent("true", "06:45");
        // the server's execution steps are polled every 10 s until the car has executed it
        waitUntil(() -> state.getText().toString().equals(timer + context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS)), 45);
        assertTrue(ServerStatus.lastExecution(LoggedIn.CONVENTIONAL).contains("\"status\":\"EXECUTED\""));

        // a long press on the deactivate button
        View deactivate = hub.findViewById(R.id.deactivateDepartureTimeButton);
        // The press is held while the test waits, so the deactivate action fires during the hold
        // and the finger is lifted only after the server has the request.
        deactivate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitUntil(() -> ServerStatus.lastExecution(LoggedIn.CONVENTIONAL).contains("\"timerEnabled\":\"false\""), 10);
        deactivate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // A deactivated timer is sent with the time "-1:-1".
        assertTimerSent("false", "-1:-1");
        // After deactivation the banner settles on the secure-connection state, not on success.
        LoggedIn.waitForText(timer + context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SECURE_CONNECTION), state);
    }

    private static void assertTimer2Shown(View timer2) {
        assertEquals(View.VISIBLE, timer2.getVisibility());
        assertEquals("8", text(timer2, R.id.hours));
        assertEquals("15", text(timer2, R.id.minutes));
        assertEquals("Sat, Sun", text(timer2, R.id.daysText));
    }

    /** The data of the newest CLIMATE_CONTROL execution on the server. */
    private static void assertTimerSent(String enabled, String time) {
        // The execution record is expected to name the service type and to carry its JSON body
        // after the first "} ". The parse below starts 2 characters past that point.
        String execution = ServerStatus.lastExecution(LoggedIn.CONVENTIONAL);
        assertTrue(execution, execution.contains("\"serviceType\":\"CLIMATE_CONTROL\""));
        JsonObject timer = JsonParser.parseString(execution.substring(execution.indexOf("} ") + 2))
                .getAsJsonObject().getAsJsonObject("timer");
        assertEquals(enabled, timer.get("timerEnabled").getAsString());
        assertEquals(time, timer.get("time").getAsString());
        // Both the set and the deactivate requests address the first timer slot.
        assertEquals("TIMER1", timer.get("position").getAsString());
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        // Multiplying by 1000L keeps the product in long arithmetic. For example, 45 s gives an
        // end 45 000 ms ahead.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The loop stops as soon as the condition holds. Otherwise each round advances the
        // looper's clock by 100 ms and also sleeps 100 ms of real time for work outside the main
        // thread.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle flushes pending main-thread work before the last check, so a late UI update
        // still counts and a failure names the timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met within " + seconds + " s", condition.getAsBoolean());
    }

    /** Sets the time on the time picker the app shows and taps OK. */
    private static void pickTime(int hour, int minute) {
        // Idling first lets the click that opens the picker show its dialog; the cast fails if the
        // latest dialog is not a TimePickerDialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is given on the 24-hour scale, for example 23 for 11 PM.
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the picker's callback update the screen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
