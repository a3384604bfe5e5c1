/*
 * Runs the account-creation screens of LoginActivity in Robolectric against the server that
 * StandInServer starts. Each test resets the app with JobSteps.freshApp, builds the login activity
 * and opens the create-account page; page() then reports whichever fragment sits in the login
 * holder. The activation test copies System.out into a buffer through TeeStream to read the
 * activation links printed there, and restores it in finally. The form test drives the field
 * checks by typing and idling the main looper. The phone-market test switches the environment and
 * the SIM country before it opens the page.
 */
package com.torvatec.remote.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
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
 * Account creation: the e-mail variant's form, its checks and the policy of the chosen
 * market, the account created on the server, the activation-pending page that polls until the
 * account is active, and resending the mail; in a phone-based market the support contacts of the
 * chosen market instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountJobTest {

    /**
     * The activity of the running test. page(), type() and icon() all read it, so each test
     * assigns it before calling them.
     */
    private LoginActivity screen;

    /**
     * Returns the fragment in the login holder, or null if none is attached; the instanceof checks
     * on it are false on null.
     */
    private Fragment page() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.login_fragment_holder);
    }

    @Test
    public void newAccountWaitsForItsActivationAndGoesOnOnceActive() throws Exception {
        Context app = JobSteps.freshApp();
        ByteArrayOutputStream mails = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Everything printed still reaches the console and is also collected in mails. Autoflush
        // pushes each println into the buffer at once, so activationLinks sees it without delay.
        System.setOut(new PrintStream(new TeeStream(out, mails), true));
        try {
            screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertTrue(Screens.until(() -> screen.findViewById(R.id.createAccount) != null));
            screen.findViewById(R.id.createAccount).performClick();
            // The page loads asynchronously, and the e-mail field check makes sure the e-mail
            // variant's layout is in place and not just the fragment.
            assertTrue(Screens.until(() -> page() instanceof CreateAccountFragment && screen.findViewById(R.id.email_edit) != null));

            ((Spinner) screen.findViewById(R.id.salutation_spinner)).setSelection(2);
            ((EditText) screen.findViewById(R.id.first_name_edit)).setText("Nina");
            ((EditText) screen.findViewById(R.id.last_name_edit)).setText("Roth");
            ((EditText) screen.findViewById(R.id.email_edit)).setText("nina@example.org");
            ((EditText) screen.findViewById(R.id.password_edit)).setText("Secret789");
            ((EditText) screen.findViewById(R.id.password_repeat_edit)).setText("Secret789");
            ((CheckBox) screen.findViewById(R.id.tnc_checkbox)).setChecked(true);
            // Settling lets the form's checks run on the entered values, after which submit must
            // be enabled.
            Screens.settle();
            assertTrue("submit enabled", screen.findViewById(R.id.create_account_btn).isEnabled());
            screen.findViewById(R.id.create_account_btn).performClick();

            // Submitting creates the account on the server, and the page then switches to the
            // activation-pending fragment.
            assertTrue(Screens.until(() -> page() instanceof ActivationPendingFragment));
            // Exactly one link must appear for the new address, so a duplicate send would also
            // fail this check.
            assertTrue(Screens.until(() -> activationLinks(mails).size() == 1));

            // Resending prints a second mail, so the list grows to two links.
            screen.findViewById(R.id.resend_validation_button).performClick();
            assertTrue("resent", Screens.until(() -> activationLinks(mails).size() == 2));

            // the user follows the link of the last mail; the next poll finds the account active
            HttpURLConnection link = (HttpURLConnection) new URL(StandInServer.startForApp()
                    + activationLinks(mails).get(1)).openConnection();
            // getResponseCode sends the request, and the second link must answer 200, which
            // activates the account on the server.
            assertTrue(link.getResponseCode() == 200);
            // The test waits for any page other than the pending one, which is replaced once a
            // poll finds the account active.
            assertTrue(Screens.until(() -> !(page() instanceof ActivationPendingFragment)));
        } finally {
            // System.out is restored even when an assertion fails, so later tests do not write
            // into this buffer.
            System.setOut(out);
        }
    }

    @Test
    public void formShowsItsChecksAndLoadsThePolicyOfTheChosenMarket() throws Exception {
        Context app = JobSteps.freshApp();
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(Screens.until(() -> screen.findViewById(R.id.createAccount) != null));
        screen.findViewById(R.id.createAccount).performClick();
        assertTrue(Screens.until(() -> page() instanceof CreateAccountFragment && screen.findViewById(R.id.email_edit) != null));
        // The same submit view is checked again as the form changes below.
        View submit = screen.findViewById(R.id.create_account_btn);

        // the policy of the first market is loaded (the terms can then be accepted); the user picks GB
        assertTrue(Screens.until(() -> screen.findViewById(R.id.tnc_checkbox).isEnabled()));
        Screens.settle();
        Spinner countries = (Spinner) screen.findViewById(R.id.country_spinner);
        // Selects the entry whose market country is GB. If there is no such entry, nothing is
        // selected and the policy URL check below fails.
        for (int i = 0; i < countries.getCount(); i++) {
            if ("GB".equals(((de.torvatec.android.remote.model.dto.MarketList.Market) countries.getItemAtPosition(i)).getCountry())) {
                countries.setSelection(i);
            }
        }
        Screens.settle();
        // Tapping the terms text opens the chosen market's policy as a VIEW intent. The URL ending
        // shows that both the en_GB locale and the GB policy reference were used.
        screen.findViewById(R.id.tnc_info_text).performClick();
        Intent policy = JobSteps.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString(), policy.getDataString().endsWith(
                "gcdm/public/cdp/en_GB/policies/policyReferenceId/AGB_REGISTER_GB_1/documents/PDF/languages/EN"));

        ((Spinner) screen.findViewById(R.id.salutation_spinner)).setSelection(1);
        ((EditText) screen.findViewById(R.id.first_name_edit)).setText("Nina");
        ((EditText) screen.findViewById(R.id.last_name_edit)).setText("Roth");
        // An address lacking the @ sign must show the e-mail note. type() has already idled the
        // looper, so the field's check has run.
        type(R.id.email_edit, "nina.example.org");
        assertTrue(screen.findViewById(R.id.email_validation_container).isShown());
        assertEquals(app.getString(R.string.SID_CE_BCD_FORM_FIELD_NOTE_EMAIL_ADDRESS), JobSteps.text(screen, R.id.email_validation_text));
        type(R.id.email_edit, "nina@example.org");
        assertTrue(!screen.findViewById(R.id.email_validation_container).isShown());

        // Six characters of lowercase letters and a digit: the length check fails while the
        // character-type check already passes.
        type(R.id.password_edit, "short1");
        assertTrue(screen.findViewById(R.id.password_validation_container).isShown());
        assertEquals("At least 8 characters", JobSteps.text(screen, R.id.password_validation_length));
        assertEquals(R.drawable.icon_login_incorrect_small, icon(R.id.password_validation_length_image));
        assertEquals(R.drawable.icon_login_correct_small, icon(R.id.password_validation_character_types_image));
        // Eight lowercase letters: the length check now passes, but the character-type and numbers
        // checks fail.
        type(R.id.password_edit, "abcdefgh");
        assertEquals(R.drawable.icon_login_correct_small, icon(R.id.password_validation_length_image));
        assertEquals(R.drawable.icon_login_incorrect_small, icon(R.id.password_validation_character_types_image));
        assertEquals(R.drawable.icon_login_incorrect_small, icon(R.id.password_validation_numbers_image));
        // A space counts as an unallowed character even when the length, the character types and
        // the digits all meet the rules.
        type(R.id.password_edit, "Secret 12");
        assertTrue(screen.findViewById(R.id.password_validation_unallowed).isShown());
        // With a valid password the whole validation block hides.
        type(R.id.password_edit, "Secret12");
        assertTrue(!screen.findViewById(R.id.password_validation_container).isShown());
        // The repeat is compared with the password: a single differing character shows its note,
        // and the matching value hides it.
        type(R.id.password_repeat_edit, "Secret13");
        assertTrue(screen.findViewById(R.id.password_repeat_validation_container).isShown());
        type(R.id.password_repeat_edit, "Secret12");
        assertTrue(!screen.findViewById(R.id.password_repeat_validation_container).isShown());

        // Every field is valid now, yet submit stays disabled until the terms are accepted, and
        // unchecking them disables it again.
        assertTrue("terms not accepted", !submit.isEnabled());
        ((CheckBox) screen.findViewById(R.id.tnc_checkbox)).setChecked(true);
        Screens.settle();
        assertTrue(submit.isEnabled());
        ((CheckBox) screen.findViewById(R.id.tnc_checkbox)).setChecked(false);
        Screens.settle();
        assertTrue(!submit.isEnabled());

        // the server refuses an address it knows; its answer shows in the error dialog
        ((CheckBox) screen.findViewById(R.id.tnc_checkbox)).setChecked(true);
        // The login tests sign in with this address, so the server already holds it and refuses to
        // create the account.
        type(R.id.email_edit, "anna@example.org");
        submit.performClick();
        String known = app.getString(R.string.SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_ALREADY_EXISTS);
        assertTrue(Screens.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(known)));
        // After the refusal the form stays on the create-account page with submit enabled, so the
        // user can correct the address and retry.
        assertTrue(page() instanceof CreateAccountFragment && submit.isEnabled());
    }

    @Test
    public void phoneMarketShowsTheSupportContactsOfTheChosenMarket() throws Exception {
        Context app = JobSteps.freshApp();
        // In this environment the create-account button leads to the phone variant's page.
        JobSteps.useEnvironment(app, "INT_CN");
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The SIM country is set before the create-account page opens, and the page shows GB's
        // contacts first.
        shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
        assertTrue(Screens.until(() -> screen.findViewById(R.id.createAccount) != null));
        screen.findViewById(R.id.createAccount).performClick();
        assertTrue(Screens.until(() -> page() instanceof CreateAccountPhoneFragment
                && screen.findViewById(R.id.createAccount_details) != null && screen.findViewById(R.id.createAccount_details).isShown()));
        assertEquals("+44 20 1234567", JobSteps.text(screen, R.id.createAccount_phoneNumber));
        assertEquals("https://example.org/gb/contact", JobSteps.text(screen, R.id.createAccount_serviceUrl));
        screen.findViewById(R.id.createAccount_phoneInteractiveLayout).performClick();
        Intent dial = JobSteps.nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the shown number with its spaces removed.
        assertEquals("tel:+44201234567", dial.getDataString());

        // the list comes again once the server's copy is in (and stored for the next time)
        assertTrue(Screens.until(() -> new java.io.File(app.getFilesDir(), "PasswordResetHelp.json").exists()));
        // Settling after the file appears lets the page rebuild its market list from the server's
        // copy.
        Screens.settle();
        Spinner markets = (Spinner) screen.findViewById(R.id.createAccount_countrySelection);
        // Position 0 is a placeholder made of the select-country title in angle brackets, so the
        // real markets start at 1.
        assertEquals("< " + app.getString(R.string.SID_CE_BCD_SELECTCOUNTRY_TITLE) + " >", markets.getAdapter().getItem(0).toString());
        markets.setSelection(1); // DE
        Screens.settle();
        assertEquals("+49 89 123456", JobSteps.text(screen, R.id.createAccount_phoneNumber));
        screen.findViewById(R.id.createAccount_urlInteractiveLayout).performClick();
        Intent web = JobSteps.nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/de/contact", web.getDataString());
        // Selecting the placeholder hides the contact details again.
        markets.setSelection(0);
        Screens.settle();
        assertTrue(!screen.findViewById(R.id.createAccount_details).isShown());
    }

    /**
     * Sets the text and runs every pending main-looper task, so text listeners and posted checks
     * have finished before the caller asserts.
     */
    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id the drawable was created from, so the correct and incorrect icons
     * are told apart by resource and not by pixels.
     */
    private int icon(int image) {
        return shadowOf(((ImageView) screen.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Scans the whole captured output on every call, so the count only grows. Group 1 is the text
     * after the colon up to the first whitespace, which the test appends to the server's base URL.
     */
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

        /**
         * Each byte goes to the first stream and then to the second. Being synchronized keeps
         * bytes from concurrent writers in the same order in both streams.
         */
        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
