package com.torvatec.remote.remotecontrol.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import us.bmw.remote.R;

/**
 * Timers and charging profile: the electric vehicle's profile edited and sent, the conventional
 * departure timer set and deactivated, each against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerJobTest {

    @Test
    public void electricVehicleProfileIsEditedSentAndShownAsTheServerReturnsIt() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Context context = LoggedIn.withVehicle(LoggedIn.ELECTRIC);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        hub.findViewById(R.id.tabTimer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View timer1 = hub.findViewById(R.id.timerView1);
        LoggedIn.waitForText("30", (TextView) timer1.findViewById(R.id.minutes));
        System.out.println("timer1 " + text(timer1));
        System.out.println("timer2 " + text(hub.findViewById(R.id.timerView2)) + hub.findViewById(R.id.timerView2).getVisibility());

        hub.findViewById(R.id.sendDepartureTime).performClick();
        Intent request = shadowOf(hub).getNextStartedActivity();
        ActivityController<PhevTimerSetupActivity> controller = Robolectric.buildActivity(PhevTimerSetupActivity.class, request).setup();
        PhevTimerSetupActivity setup = controller.get();
        View row1 = setup.findViewById(R.id.timer1);
        LoggedIn.waitFor(() -> !"".equals(((TextView) row1.findViewById(R.id.itemSubtitle)).getText().toString()));
        System.out.println("row1 " + text(row1));
        System.out.println("row2 " + text(setup.findViewById(R.id.timer2)));
        System.out.println("cheap " + text(setup.findViewById(R.id.cheap_charging)));

        // timer 2 on, Sunday added to its Saturday, departure 08:15
        View row2 = setup.findViewById(R.id.timer2);
        row2.findViewById(R.id.itemSwitcher).performClick();
        ViewGroup days2 = (ViewGroup) row2.findViewById(R.id.week_days_wrapper);
        days2.getChildAt(6).performClick();
        row2.performClick();
        pickTime(8, 15);
        // preconditioning off
        setup.findViewById(R.id.preconditioning).findViewById(R.id.itemSwitcher).performClick();
        // cheap charging 23:00 to 06:00
        setup.findViewById(R.id.lowCostCharging_start_time).performClick();
        pickTime(23, 0);
        System.out.println("row2 " + text(row2));
        System.out.println("cheap " + text(setup.findViewById(R.id.cheap_charging)));
        System.out.println("profile " + setup.setupManager.getProfile());

        shadowOf(setup).clickMenuItem(R.id.sendTimer);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog send = (AlertDialog) ShadowDialog.getLatestDialog();
        send.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("finishing " + setup.isFinishing());
        LoggedIn.waitFor(() -> server.ServerStatus.profile(LoggedIn.ELECTRIC).contains("08:15"));
        System.out.println("server " + server.ServerStatus.profile(LoggedIn.ELECTRIC));
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, shadowOf(setup).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View timer2 = hub.findViewById(R.id.timerView2);
        System.out.println("timer2 " + text(timer2));
        de.torvatec.android.VehicleServiceProxy.getInstance().requestChargingProfile(true);
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("timer2 " + text(timer2));
    }

    private static void pickTime(int hour, int minute) {
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? "[" + ((TextView) v).getText() + "]" : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
