/*
 * Runs the PIN flows through the JobSteps helpers: freshApp gives a new context, logIn and
 * logInWithPin get through login, typePin enters a PIN, and nextStarted with open follows the
 * intent an activity starts. Each flow is checked against the screen texts and against
 * PreferencesStore, whose stored hash equals the PIN's String.hashCode or -1 after logout, and
 * against the LoginStateMachine state. The @After reset runs between tests, so each starts again
 * from freshApp.
 */
package com.torvatec.remote.pin.ui;

import static com.torvatec.remote.start.JobSteps.freshApp;
import static com.torvatec.remote.start.JobSteps.logIn;
import static com.torvatec.remote.start.JobSteps.logInWithPin;
import static com.torvatec.remote.start.JobSteps.nextStarted;
import static com.torvatec.remote.start.JobSteps.open;
import static com.torvatec.remote.start.JobSteps.text;
import static com.torvatec.remote.start.JobSteps.typePin;
import static com.torvatec.remote.start.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.torvatec.remote.base.ui.commonwidgets.StartupActivity;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.settings.ui.SettingsActivity;
import com.torvatec.remote.util.DisclaimerPrefs;
import com.torvatec.remote.util.PreferencesStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import us.bmw.remote.R;

/**
 * The PIN jobs against the stand-in server: made twice during login, checked at start, changed and
 * switched off and on from the settings, asked again after the app was in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class PinJobTest {

    /**
     * Runs after every test, passing or failing, so whatever JobSteps.resetStates clears does not
     * carry into the next test.
     */
    @After
    public void leaveTheAppAsFound() throws Exception {
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void loginAsksForThePinTwiceAndRefusesAMismatch() throws Exception {
        Context context = freshApp();
        LoginActivity login = logIn("anna@example.org", "Secret123").get();
        assertEquals("Enter new PIN", text(login, R.id.pinTitle));

        typePin(login, "1234");
        // After a first entry the same screen asks for confirmation.
        assertEquals("Enter the PIN again to confirm it.", text(login, R.id.pininfo));
        typePin(login, "1235");
        // A confirmation differing in one digit is refused and the flow starts over, so the PIN is
        // then typed twice more: an entry and its confirmation.
        assertEquals("The PINs do not match. Please try again.", text(login, R.id.pininfo));

        typePin(login, "1234");
        typePin(login, "1234");
        // The stored value is String.hashCode of the PIN: for "1234" it is
        // ((49*31+50)*31+51)*31+52 = 1509442.
        assertEquals("1234".hashCode(), PreferencesStore.getHash(context));
        // With the PIN made, login moves on to choosing a vehicle.
        assertEquals(LoginStateMachine.LoginState.VehicleListSelection,
                LoginStateMachine.getInstance(context).getState());
    }

    @Test
    public void theStartAsksForThePinAndThreeWrongOnesLogOut() throws Exception {
        Context context = freshApp();
        logInWithPin("anna@example.org", "Secret123", "1234");
        // The disclaimer is accepted first, so the startup path tested here is the one to the PIN
        // check.
        DisclaimerPrefs.acceptDisclaimer(context);

        final Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // A one-element array lets the lambda hand out the intent it found, since it can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("the PIN check", () -> (next[0] = nextStarted(startup)) != null);
        Activity check = open(next[0]).get();
        assertEquals(PinCheckActivity.class, check.getClass());
        assertEquals("Enter PIN", text(check, R.id.pinTitle));

        typePin(check, "1111");
        // Three tries in all: one wrong entry leaves 2, a second leaves 1 (in the singular), and a
        // third logs out.
        assertEquals("Wrong PIN. 2 attempts left", text(check, R.id.pinTitle));
        typePin(check, "2222");
        assertEquals("Wrong PIN. 1 attempt left", text(check, R.id.pinTitle));
        typePin(check, "3333");
        Intent toLogin = nextStarted(check);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // A hash of -1 marks that no PIN is stored any more.
        assertEquals(-1, PreferencesStore.getHash(context));
        final Activity login = open(toLogin).get();
        // The login form is taken as built once the username field's text is not null.
        waitFor("the login form", () -> text(login, R.id.username) != null);
        assertEquals(LoginStateMachine.LoginState.LoggedOut, LoginStateMachine.getInstance(context).getState());
    }

    @Test
    public void theSettingsChangeThePinAndSwitchItOffAndOn() throws Exception {
        Context context = freshApp();
        logInWithPin("anna@example.org", "Secret123", "1234");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.settingsChangePin).performClick();
        Activity change = open(nextStarted(settings)).get();
        typePin(change, "9999");
        // The current PIN must be given first; a wrong one is refused and asked again.
        assertEquals("Wrong PIN. Please try again.", text(change, R.id.pininfo));
        typePin(change, "1234");
        assertEquals("Enter new PIN", text(change, R.id.pinTitle));
        typePin(change, "4321");
        typePin(change, "4321");
        // After the new PIN is entered twice, the change screen finishes itself.
        assertTrue(change.isFinishing());
        assertEquals("4321".hashCode(), PreferencesStore.getHash(context));

        // switch off: asks for the PIN first
        settings.findViewById(R.id.itemSwitcher).performClick();
        Activity verify = open(nextStarted(settings)).get();
        assertEquals(PinDisableVerifyActivity.class, verify.getClass());
        // 1234 is no longer the PIN after the change to 4321, so it is refused and the PIN stays
        // active.
        typePin(verify, "1234");
        assertEquals("Wrong PIN. Please try again.", text(verify, R.id.pininfo));
        assertTrue(PreferencesStore.isPinActive(context));
        typePin(verify, "4321");
        assertTrue(verify.isFinishing());
        assertFalse(PreferencesStore.isPinActive(context));

        // switch on: a new PIN, entered twice
        ActivityController<SettingsActivity> again = Robolectric.buildActivity(SettingsActivity.class).setup();
        // A new settings screen is built to read the state with the PIN off; text gives null for
        // the change-PIN item then.
        assertNull(text(again.get(), R.id.settingsChangePin));
        again.get().findViewById(R.id.itemSwitcher).performClick();
        Activity create = open(nextStarted(again.get())).get();
        // With the PIN off, the switch opens the create screen, not the verify screen.
        assertEquals(PinDisableCreateActivity.class, create.getClass());
        typePin(create, "5678");
        typePin(create, "5678");
        assertTrue(create.isFinishing());
        assertTrue(PreferencesStore.isPinActive(context));
        assertEquals("5678".hashCode(), PreferencesStore.getHash(context));
    }

    @Test
    public void afterTheBackgroundTimeoutThePinIsAskedAgain() throws Exception {
        Context context = freshApp();
        ActivityController<LoginActivity> login = logInWithPin("anna@example.org", "Secret123", "1234");
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        login.pause().stop();
        settings.pause().stop();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Exactly two alarms are scheduled once both activities stop; each is fired at once rather
        // than waited for.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        // The flag is set after the alarms fire, so it is polled instead of checked once.
        waitFor("the timeout flag", () -> PreferencesStore.isAppRunningInBackgroundTimeout(context));

        settings.start().resume();
        // Bringing settings back to the front starts the PIN check.
        assertEquals(PinCheckActivity.class.getName(), nextStarted(settings.get()).getComponent().getClassName());
    }
}
