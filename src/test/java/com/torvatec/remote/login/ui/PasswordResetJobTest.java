/*
 * Runs both password-reset flows of LoginActivity. The e-mail flow fills an address, sends the
 * request and expects the success note and a return to the login page. It then repeats with the
 * user backing out before the answer and expects the login page to remain. The phone flow switches
 * the environment and tees System.out into a buffer to read the token and mTAN the server prints.
 * It then submits a wrong code, a password without a digit and finally the token, checking the
 * field error for each refusal and the success note at the end.
 */
package com.torvatec.remote.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.torvatec.remote.start.Screens;

import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.bmw.remote.R;

/**
 * Password reset: the e-mail variant requests the reset and shows the success note; the
 * phone/token variant (a phone-based market) checks the user, requests the token and sets the new
 * password, and shows the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetJobTest {

    /**
     * Shared by page() and submit(); each test assigns it before calling either.
     */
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

        // The expected note is the resource string with its %1$s placeholder filled with the
        // entered address, matching what the dialog shows.
        String note = app.getString(R.string.SID_CE_BCD_LOGIN_RESET_PASSWORD_SUCCESS_NOTE).replace("%1$s", "anna@example.org");
        assertTrue(Screens.until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && Screens.texts(shown.getWindow().getDecorView()).contains(note);
        }));
        assertTrue(Screens.until(() -> page() instanceof LoginCredentialsFragment));

        // again, and the user goes back before the server answers: the login page stays
        screen.findViewById(R.id.forgotPassword).performClick();
        assertTrue(Screens.until(() -> page() instanceof ChangePasswordEmailFragment));
        ((EditText) screen.findViewById(R.id.email_edit)).setText("anna@example.org");
        screen.findViewById(R.id.send_password_request_btn).performClick();
        // Back is pressed while the request is still open; after settle, an answer arriving later
        // must not move the screen off the login page.
        screen.onBackPressed();
        Screens.settle();
        assertTrue(page() instanceof LoginCredentialsFragment);
    }

    @Test
    public void resetByTokenChecksTheUserAndShowsTheServersRefusals() throws Exception {
        Context app = JobSteps.freshApp();
        // The INT_CN environment selects the phone/token variant, ChinaChangePasswordFragment.
        JobSteps.useEnvironment(app, "INT_CN");
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Every byte written to the replaced System.out goes both to the original stream and to
        // the buffer, so the printed SMS text can be read back; true makes the PrintStream flush
        // on println.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int c) {
                out.write(c);
                sms.write(c);
            }
        }, true));
        // The finally block restores System.out even when an assertion fails, so later tests do
        // not write into this buffer.
        try {
            screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertTrue(Screens.until(() -> screen.findViewById(R.id.forgotPassword) != null));
            screen.findViewById(R.id.forgotPassword).performClick();
            assertTrue(Screens.until(() -> page() instanceof ChinaChangePasswordFragment
                    && screen.findViewById(R.id.username_validate_btn) != null));
            assertTrue(!screen.findViewById(R.id.set_new_password_frame).isShown());

            // the number without its country code is unknown: the app asks for the region and adds it
            EditText user = (EditText) screen.findViewById(R.id.username_edit_text);
            // Worked through below: a toast reports the refusal, OK is tapped in the region
            // dialog, and the field then reads 8613812345678, the same digits behind the prefix
            // 86.
            user.setText("13812345678");
            screen.findViewById(R.id.username_validate_btn).performClick();
            assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowToast.getTextOfLatestToast() != null));
            assertEquals(app.getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_FAILED_TO_CHANGE_PASSWORD), ShadowToast.getTextOfLatestToast());
            JobSteps.clickInDialog(app.getString(android.R.string.ok));
            assertTrue(Screens.until(() -> screen.findViewById(R.id.password_edit_text).isShown()));
            assertEquals("8613812345678", user.getText().toString());
            // Group 1 is the token and group 2 the mTAN; find() fails the test if no reset line
            // for that account was printed.
            Matcher sent = Pattern.compile("password reset for li@example.org: token (\\w+), mTAN (\\d+)").matcher(sms.toString());
            assertTrue(sent.find());
            String token = sent.group(1);
            String mtan = sent.group(2);

            EditText password = (EditText) screen.findViewById(R.id.password_edit_text);
            EditText code = (EditText) screen.findViewById(R.id.token_edit_text);
            // Builds a wrong code of the same length: the first five digits are kept and the sixth
            // is raised by one, wrapping 9 to 0, so 123459 becomes 123450. The mTAN must have at
            // least six digits.
            String wrong = mtan.substring(0, 5) + (char) ('0' + (mtan.charAt(5) - '0' + 1) % 10);
            submit("NewSecret7", wrong);
            // The expected error is the resource text with %%username%% replaced by the prefixed
            // number.
            String tokenNote = app.getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_TOKEN_IS_REQUIRED).replace("%%username%%", "8613812345678");
            assertTrue("wrong token", Screens.until(() -> code.getError() != null && tokenNote.equals(code.getError().toString())));

            // the app's rules let letters and a special character pass; the server wants a digit
            submit("secret.pass", mtan);
            String policy = app.getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY);
            assertTrue("weak password", Screens.until(() -> password.getError() != null && policy.equals(password.getError().toString())));

            // The last submit uses the printed token; the flow then returns to the login page with
            // the update note showing.
            submit("NewSecret7", token);
            assertTrue(Screens.until(() -> page() instanceof LoginCredentialsFragment));
            Dialog note = ShadowDialog.getLatestDialog();
            assertTrue(note.isShowing() && Screens.texts(note.getWindow().getDecorView()).contains("Your password has been updated."));
        } finally {
            System.setOut(out);
        }
    }

    /**
     * Puts the same value in both password fields, so they always match, and the code into the
     * token field, then taps the submit button.
     */
    private void submit(String password, String token) {
        ((EditText) screen.findViewById(R.id.password_edit_text)).setText(password);
        ((EditText) screen.findViewById(R.id.password_repeat_edit_text)).setText(password);
        ((EditText) screen.findViewById(R.id.token_edit_text)).setText(token);
        screen.findViewById(R.id.set_new_password_btn).performClick();
    }
}
