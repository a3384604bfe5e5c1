/*
 * Drives the credentials page of LoginActivity in Robolectric against the server, each time from a
 * freshly reset app. openLogin builds the activity and waits for the login button, logIn fills
 * both fields and presses the button, and page() reports which fragment the login holder shows.
 * The tests then check the resulting page, the stored OAuth access data and, for the right
 * password, the cached account.
 */
package com.torvatec.remote.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatec.remote.start.Screens;

import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.remote.logic.main.BusinessLogic;
import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Login on the login screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenJobTest {

    private LoginActivity screen;

    /**
     * Waits for the login button because the credentials page attaches after setup, and logIn
     * needs the button to be there.
     */
    private LoginActivity openLogin() throws Exception {
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(Screens.until(() -> screen.findViewById(R.id.login_btn) != null));
        return screen;
    }

    private void logIn(String user, String password) {
        ((EditText) screen.findViewById(R.id.username)).setText(user);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
    }

    private Fragment page() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);
    }

    @Test
    public void rightPasswordOfAnAccountWithVehiclesLeadsToPinCreationAndTheTokenIsUsed() throws Exception {
        Context app = JobSteps.freshApp();
        openLogin();
        logIn("anna@example.org", "Secret123");
        // The account with vehicles moves on to PIN creation, and by then an access token is
        // stored.
        assertTrue(Screens.until(() -> page() instanceof PinCreationFragment));
        assertNotNull(OAuthClient.getAccessData(app, false).getAccessToken());
        // the vehicle list the login loaded with the token is in the cache
        assertTrue(Screens.until(() -> {
            try {
                AccountData cached = StandIn.<AccountData>await(cb -> BusinessLogic.getInstance(app).loadAccount(false, cb)).value;
                return cached != null && cached.getVehicles() != null && cached.getVehicles().size() == 2;
            } catch (InterruptedException e) {
                // StandIn.await blocks until the callback answers, and an interrupt while waiting
                // fails the test.
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        Context app = JobSteps.freshApp();
        openLogin();
        logIn("anna@example.org", "Secret124");
        // The error appears as a dialog fragment tagged ErrorMessageDialog, and the wait covers
        // the server round trip.
        assertTrue(Screens.until(() -> screen.getSupportFragmentManager().findFragmentByTag("ErrorMessageDialog") != null));
        DialogFragment error = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ErrorMessageDialog");
        String shown = Screens.texts(error.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.SID_CE_BCD_PUP_AUTH_FAILED_NOTE)));
        assertTrue(page() instanceof LoginCredentialsFragment);
        // The refused password is cleared from its field.
        assertEquals("", ((TextView) screen.findViewById(R.id.password)).getText().toString());
        // A refused login stores no access data.
        assertNull(OAuthClient.getAccessData(app, false));
    }

    @Test
    public void emptyUserNameIsRefusedByTheForm() throws Exception {
        Context app = JobSteps.freshApp();
        openLogin();
        // The form catches an empty user name before any request: the field shows an error, no
        // error dialog appears and no token is stored.
        logIn("", "Secret123");
        Screens.settle();
        assertNotNull(((EditText) screen.findViewById(R.id.username)).getError());
        assertTrue(page() instanceof LoginCredentialsFragment);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ErrorMessageDialog"));
        assertNull(OAuthClient.getAccessData(app, false));
    }
}
