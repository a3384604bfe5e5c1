/*
 * Logs in with a vehicle, then opens SettingsActivity and AboutActivity directly and compares
 * their visible texts, as read by JobSteps.texts. Choosing the second of three unit entries
 * changes the shown label from Metric to Imperial. It also changes
 * PoiDisplayUtils.getTooFarDistanceText from 1.5 km to 0.9 mi (1.5 km is about 0.93 mi, shown with
 * one decimal). So the choice reaches code outside the screen. The @After step puts the app's
 * static states back for later tests.
 */
package com.torvatec.remote.settings.ui;

import static com.torvatec.remote.start.JobSteps.freshApp;
import static com.torvatec.remote.start.JobSteps.logInWithVehicle;
import static com.torvatec.remote.start.JobSteps.nextStarted;
import static com.torvatec.remote.start.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.torvatec.remote.util.PoiDisplayUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.bmw.remote.R;

/**
 * Settings and About (as the top menu's "Settings" and "Legal info" start them): the settings show
 * the vehicles, the PIN and the units; choosing imperial units changes how distances show; About
 * shows the app's name, version and legal texts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutJobTest {

    /**
     * Puts the static login, PIN, environment and started-screen states back, so test classes that
     * run afterwards start from the same point.
     */
    @After
    public void leaveTheAppAsFound() throws Exception {
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void theSettingsSwitchTheUnitsAndAboutShowsItsTexts() throws Exception {
        Context context = freshApp();
        // The last argument picks row 1 of the login's vehicle list; the hub intent it returns is
        // not opened here.
        logInWithVehicle("anna@example.org", "Secret123", "1234", 1);

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Vehicles\nPIN\nChange PIN\nUnits\nMetric\n", texts(settings.findViewById(android.R.id.content)));
        // Before any change, the units are metric.
        assertEquals("The vehicle is 1.5 km away.", PoiDisplayUtils.getTooFarDistanceText(context));

        settings.findViewById(R.id.settingsUnits).performClick();
        // Lets the unit picker dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView units = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemList);
        assertEquals(3, units.getAdapter().getCount());
        // Position 1 is the entry that the next assertions show as Imperial.
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(settings.findViewById(android.R.id.content)).contains("Units\nImperial\n"));
        assertEquals("The vehicle is 0.9 mi away.", PoiDisplayUtils.getTooFarDistanceText(context));

        settings.findViewById(R.id.settingsVehicles).performClick();
        // The vehicles entry starts the vehicle selection screen rather than showing it in place.
        assertEquals(SettingsVehicleSelectActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = texts(about.findViewById(android.R.id.content));
        // The app's name comes first, then its version, each on its own line.
        assertTrue(shown, shown.startsWith("Remote\n1.0\n"));
        assertTrue(shown, shown.contains("Legal notice\nThis app lets you see the status of your vehicle"));
    }
}
