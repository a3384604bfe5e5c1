package com.torvatec.remote.login.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;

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
 * Password reset (job §5, e-mail variant): the reset is requested from the server and the success
 * note names the address; the login page comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetJobTest {

    private LoginActivity screen;

    private Fragment page() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);
    }

    @Test
    public void resetByMailShowsTheSuccessNoteAndReturnsToTheLogin() throws Exception {
        Context app = JobSteps.freshApp();
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(Screens.until(() -> screen.findViewById(R.id.forgotPassword) != null));
        screen.findViewById(R.id.forgotPassword).performClick();
        assertTrue(Screens.until(() -> page() instanceof ChangePasswordEmailFragment
                && screen.findViewById(R.id.send_password_request_btn) != null));
        assertTrue(!screen.findViewById(R.id.send_password_request_btn).isEnabled());

        ((EditText) screen.findViewById(R.id.email_edit)).setText("anna@example.org");
        assertTrue(screen.findViewById(R.id.send_password_request_btn).isEnabled());
        screen.findViewById(R.id.send_password_request_btn).performClick();

        String note = app.getString(R.string.SID_CE_BCD_LOGIN_RESET_PASSWORD_SUCCESS_NOTE).replace("%1$s", "anna@example.org");
        assertTrue(Screens.until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && Screens.texts(shown.getWindow().getDecorView()).contains(note);
        }));
        assertTrue(Screens.until(() -> page() instanceof LoginCredentialsFragment));
    }
}
