/*
 * Drives the app's startup screen in Robolectric: each test resets the app with JobSteps.freshApp,
 * builds StartupActivity and follows the intents it starts through the Screens helpers, handing
 * back activity results by hand. The first test goes from the disclaimer, through accepting it, to
 * the login, and then checks that a second start skips the disclaimer. The second sets the SIM
 * country so that the market's update dialog appears before any activity starts, and checks that
 * its negative button continues to the disclaimer.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.start.Screens;

import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.bmw.remote.R;

/**
 * Start and disclaimer: a fresh install runs the update check, shows the disclaimer
 * and, once accepted, the login; a market whose configuration enables the notification shows the
 * update dialog first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void freshInstallGoesThroughTheDisclaimerToTheLogin() throws Exception {
        Context app = JobSteps.freshApp();
        // no SIM, locale en-US: the server has no configuration for US and answers 404, which continues
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // On a fresh install the first intent must name the disclaimer and not the login, because
        // nothing has been accepted yet.
        Intent disclaimer = Screens.nextActivity(startup);
        assertEquals(DisclaimerActivity.class.getName(), disclaimer.getComponent().getClassName());

        // Screens.open launches the started intent as a real activity, so the disclaimer's text
        // and button can be read and clicked.
        Activity shown = Screens.open(disclaimer).get();
        assertTrue(Screens.texts(shown.getWindow().getDecorView()).contains(app.getString(R.string.disclaimer_text)));
        // Accepting must both finish the disclaimer and set RESULT_OK; the startup screen learns
        // of the acceptance only through the result delivered below.
        shown.findViewById(R.id.disclaimerAcceptButton).performClick();
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());

        // Robolectric does not route results between activities, so the OK result is passed to the
        // startup screen by hand with the same intent it started. Only after that does the startup
        // screen start the login.
        shadowOf(startup).receiveResult(disclaimer, Activity.RESULT_OK, null);
        Intent login = Screens.nextActivity(startup);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity loginScreen = Screens.open(login).get();
        // The login button appears only once the login screen's page is attached, so the test
        // waits for it before reading its label.
        Screens.until(() -> loginScreen.findViewById(R.id.login_btn) != null);
        assertEquals(app.getString(R.string.SID_CE_BCD_LOGIN_BTN_LOGIN),
                ((Button) loginScreen.findViewById(R.id.login_btn)).getText().toString());

        // the next start goes to the login straight away
        StartupActivity again = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // A new StartupActivity on the same app state goes straight to the login, so the
        // acceptance was kept beyond the first instance.
        assertEquals(LoginActivity.class.getName(), Screens.nextActivity(again).getComponent().getClassName());
    }

    @Test
    public void updateNotificationOfTheMarketIsShownAndSkippingItContinues() throws Exception {
        Context app = JobSteps.freshApp();
        // the SIM names GB, whose configuration has notificationEnabled and canSkipNotification
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The update check answers asynchronously, so the dialog is not there right after setup
        // and the test polls for it.
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        String texts = Screens.texts(update.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Update available") && texts.contains("Version 2 brings a new map."));
        // While the dialog is open the startup screen has started nothing, so the notice holds the
        // flow until the user answers.
        assertNull(shadowOf(startup).getNextStartedActivity());

        // button2 is the alert dialog's negative button, which here is the skip choice.
        Button skip = update.findViewById(android.R.id.button2);
        assertNotNull(skip);
        skip.performClick();
        // Skipping resumes the normal flow, and on a fresh install that leads to the disclaimer.
        Intent next = Screens.nextActivity(startup);
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
    }
}
