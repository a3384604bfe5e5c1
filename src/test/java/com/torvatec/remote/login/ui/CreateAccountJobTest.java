package com.torvatec.remote.login.ui;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.torvatec.remote.start.Screens;

import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import us.bmw.remote.R;

/**
 * Account creation (job §4, e-mail variant): the form, the account created on the server, the
 * activation-pending page that polls until the account is active, and resending the mail.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountJobTest {

    private LoginActivity screen;

    private Fragment page() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);
    }

    @Test
    public void newAccountWaitsForItsActivationAndGoesOnOnceActive() throws Exception {
        Context app = JobSteps.freshApp();
        ByteArrayOutputStream mails = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new TeeStream(out, mails), true));
        try {
            screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertTrue(Screens.until(() -> screen.findViewById(R.id.createAccount) != null));
            screen.findViewById(R.id.createAccount).performClick();
            assertTrue(Screens.until(() -> page() instanceof CreateAccountFragment && screen.findViewById(R.id.email_edit) != null));

            ((Spinner) screen.findViewById(R.id.salutation_spinner)).setSelection(2);
            ((EditText) screen.findViewById(R.id.first_name_edit)).setText("Nina");
            ((EditText) screen.findViewById(R.id.last_name_edit)).setText("Roth");
            ((EditText) screen.findViewById(R.id.email_edit)).setText("nina@example.org");
            ((EditText) screen.findViewById(R.id.password_edit)).setText("Secret789");
            ((EditText) screen.findViewById(R.id.password_repeat_edit)).setText("Secret789");
            ((CheckBox) screen.findViewById(R.id.tnc_checkbox)).setChecked(true);
            Screens.settle();
            assertTrue("submit enabled", screen.findViewById(R.id.create_account_btn).isEnabled());
            screen.findViewById(R.id.create_account_btn).performClick();

            assertTrue(Screens.until(() -> page() instanceof ActivationPendingFragment));
            assertTrue(Screens.until(() -> activationLinks(mails).size() == 1));

            screen.findViewById(R.id.resend_validation_button).performClick();
            assertTrue("resent", Screens.until(() -> activationLinks(mails).size() == 2));

            // the user follows the link of the last mail; the next poll finds the account active
            HttpURLConnection link = (HttpURLConnection) new URL(StandInServer.startForApp()
                    + activationLinks(mails).get(1)).openConnection();
            assertTrue(link.getResponseCode() == 200);
            assertTrue(Screens.until(() -> !(page() instanceof ActivationPendingFragment)));
        } finally {
            System.setOut(out);
        }
    }

    private static java.util.List<String> activationLinks(ByteArrayOutputStream mails) {
        java.util.List<String> links = new java.util.ArrayList<>();
        Matcher m = Pattern.compile("activation mail to nina@example.org: (\\S+)").matcher(mails.toString());
        while (m.find()) {
            links.add(m.group(1));
        }
        return links;
    }

    /** Writes to two streams. */
    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a;
        private final java.io.OutputStream b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
