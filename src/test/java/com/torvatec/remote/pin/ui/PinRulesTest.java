/*
 * Checks that wrong PIN entries keep counting across a simulated app restart, and that the right
 * PIN restores the tries and unlocks the secured store. The test logs in with PIN 1234 and
 * snapshots the secured store. It then clears that store's static state so its secret is no longer
 * known, and enters PINs on a fresh PinCheckActivity each time. The retry count therefore has to
 * survive outside any single activity. After the right PIN, the retries are back at 3, the secret
 * is set again, and the store's contents match the snapshot.
 */
package com.torvatec.remote.pin.ui;

import static com.torvatec.remote.start.JobSteps.freshApp;
import static com.torvatec.remote.start.JobSteps.logInWithPin;
import static com.torvatec.remote.start.JobSteps.text;
import static com.torvatec.remote.start.JobSteps.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.remote.model.security.SecuredSharedPreferences;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * The PIN's rules beyond the PIN jobs: wrong entries count on across a restart of the app, the
 * right PIN gives the three tries back and unlocks the secured store with the PIN it hashes to.
 */
@RunWith(RobolectricTestRunner.class)
public class PinRulesTest {

    @After
    public void leaveTheAppAsFound() throws Exception {
        // @After runs even when the test fails, so the shared app state is reset before the next
        // test whatever happened.
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void wrongPinsCountOnAcrossARestartAndTheRightOneRestoresTheTriesAndUnlocks() throws Exception {
        Context context = freshApp();
        logInWithPin("anna@example.org", "Secret123", "1234");
        Map<String, ?> stored = SecuredSharedPreferences.getInstance(context).getAll();
        assertFalse(stored.isEmpty());
        restartSecuredStore();
        assertFalse(SecuredSharedPreferences.getInstance(context).isSecretSet());

        Activity check = Robolectric.buildActivity(PinCheckActivity.class).setup().get();
        typePin(check, "4321");
        // Three tries to start with, so one wrong PIN leaves 2.
        assertEquals("Wrong PIN. 2 attempts left", text(check, R.id.pinTitle));
        assertFalse(SecuredSharedPreferences.getInstance(context).isSecretSet());

        Activity again = Robolectric.buildActivity(PinCheckActivity.class).setup().get();
        // A new activity instance already shows 2, so the count is kept outside the activity that
        // recorded the wrong entry.
        assertEquals("Wrong PIN. 2 attempts left", text(again, R.id.pinTitle));
        typePin(again, "1243");
        assertEquals("Wrong PIN. 1 attempt left", text(again, R.id.pinTitle));

        Activity last = Robolectric.buildActivity(PinCheckActivity.class).setup().get();
        assertEquals("Wrong PIN. 1 attempt left", text(last, R.id.pinTitle));
        typePin(last, "1234");
        // The right PIN on the last try puts the count back to the full 3 rather than leaving 1.
        assertEquals(3, PreferencesStore.getPinRetriesLeft(context));
        assertTrue(SecuredSharedPreferences.getInstance(context).isSecretSet());
        assertEquals(stored, SecuredSharedPreferences.getInstance(context).getAll());

        Activity fresh = Robolectric.buildActivity(PinCheckActivity.class).setup().get();
        // With the tries restored, a new check screen shows the plain prompt instead of a warning.
        assertEquals("Enter PIN", text(fresh, R.id.pinTitle));
    }

    /** The secured store as a restarted app has it: its contents kept, its secret not yet known. */
    private static void restartSecuredStore() throws Exception {
        // field.set(null, null) writes static fields, so this clears the held instance and any
        // char[] secret while the persisted entries stay, as the assertion after the call checks.
        for (Field field : SecuredSharedPreferences.class.getDeclaredFields()) {
            if (field.getType() == SecuredSharedPreferences.class || field.getType() == char[].class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
