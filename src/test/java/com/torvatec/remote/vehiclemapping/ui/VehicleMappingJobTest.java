/*
 * Robolectric tests that drive the add-vehicle screens end to end by typing into their views and
 * clicking their buttons, checking texts and server state along the way. Each step follows the
 * intent the current screen started: waitForNext polls for it and open builds the activity.
 * waitFor polls every condition that is filled in asynchronously. dialogText reads each error
 * dialog and closes it. Both tests share one server-side state, which ServerMapping changes
 * between steps to force pending or expired mappings. The tests also share app state, which is
 * reset after each test.
 */
package com.torvatec.remote.vehiclemapping.ui;

import static com.torvatec.remote.start.JobSteps.clickInDialog;
import static com.torvatec.remote.start.JobSteps.freshApp;
import static com.torvatec.remote.start.JobSteps.logInWithPin;
import static com.torvatec.remote.start.JobSteps.logInWithVehicle;
import static com.torvatec.remote.start.JobSteps.nextStarted;
import static com.torvatec.remote.start.JobSteps.open;
import static com.torvatec.remote.start.JobSteps.texts;
import static com.torvatec.remote.start.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.settings.ui.SettingsVehicleSelectActivity;
import com.torvatec.remote.settings.ui.SettingsVehicleSelectDetailActivity;
import com.torvatec.remote.vehiclemapping.ui.ProfileCompletion.VehicleMappingProfileCompletionActivity;

import de.torvatec.android.remote.model.dto.MarketList;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ServerMapping;
import us.bmw.remote.R;

/**
 * Adding a vehicle against the stand-in server (its unmapped X1, code 115577): from the settings
 * with a complete profile (VIN checks, licence plate and terms, business-unit change, the security
 * code), and during the login of an account without vehicle and without profile (market and
 * language, the profile completion with the server's code table, a mapping pending elsewhere).
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleMappingJobTest {

    /**
     * The VIN form keeps only seven characters, so the tests type "T000003", the last seven of
     * this VIN, while the full 17-character VIN appears on the later screens.
     */
    private static final String X1 = "WBA31AF000T000003";

    /**
     * JUnit runs this after every test, passed or failed, so state left in JobSteps by one test
     * cannot leak into the next.
     */
    @After
    public void leaveTheAppAsFound() throws Exception {
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void aVehicleIsAddedFromTheSettingsAndConfirmedWithItsCode() throws Exception {
        freshApp();
        logInWithVehicle("anna@example.org", "Secret123", "1234", 0);
        // Opens the VIN form from a freshly built settings list, not from the logged-in screen.
        final FragmentActivity vin = addVehicleFromSettings();

        // the form takes 7 characters and no fewer; an unknown VIN shows the server's answer
        TextView field = (TextView) vin.findViewById(R.id.vehicle_mapping_vin_edit_text);
        View add = vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn);
        // Six characters keep the add button disabled. The full X1 is then cut to its first seven,
        // "WBA31AF", and lower case is turned to upper case, "z999999" becoming "Z999999", which
        // enables the button.
        field.setText("T00000");
        assertFalse(add.isEnabled());
        field.setText(X1);
        assertEquals("WBA31AF", field.getText().toString());
        field.setText("z999999");
        assertEquals("Z999999", field.getText().toString());
        assertTrue(add.isEnabled());
        // Z999999 is unknown to the server, so the answer is an error dialog, which dialogText
        // reads and closes.
        add.performClick();
        assertEquals("Error\nVehicle could not be added\nOK", dialogText(vin));

        // the X1: anna's profile is complete, so on to licence plate and terms
        field.setText("T000003");
        add.performClick();
        // The add request runs asynchronously, so the next screen is awaited instead of read at
        // once.
        final Activity plate = open(waitForNext(vin)).get();
        assertEquals(VehicleMappingLicencePlateActivity.class, plate.getClass());
        assertTrue(texts(plate.findViewById(android.R.id.content)).startsWith("F48 X1 xDrive25e\n" + X1 + "\n"));
        final CheckBox terms = (CheckBox) plate.findViewById(R.id.tnc_checkbox);
        // The terms checkbox is enabled only once the vehicle's terms have loaded. The add button
        // stays disabled until a plate is entered and the terms are ticked.
        waitFor("the vehicle's terms", terms::isEnabled);
        View addPlate = plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn);
        assertFalse(addPlate.isEnabled());
        ((TextView) plate.findViewById(R.id.vehicle_mapping_license_plate_edit_text)).setText("LN20 XYZ");
        terms.performClick();
        assertTrue(addPlate.isEnabled());
        addPlate.performClick();

        // a GB car for a DE account: the business-unit change, continued
        Intent buIntent = waitForNext(plate);
        final Activity bu = open(buIntent).get();
        assertEquals(VehicleMappingBUChangeActivity.class, bu.getClass());
        assertTrue(texts(bu.findViewById(android.R.id.content)).contains("looked after by another business unit"));
        bu.findViewById(R.id.continue_button).performClick();
        // The business-unit screen ends with RESULT_OK. Its result is handed back to the plate
        // screen with receiveResult, and that makes the plate screen start the details.
        assertEquals(Activity.RESULT_OK, shadowOf(bu).getResultCode());
        shadowOf(plate).receiveResult(buIntent, shadowOf(bu).getResultCode(), shadowOf(bu).getResultIntent());

        // its details: pending until the code the car shows is entered
        final FragmentActivity detail = (FragmentActivity) open(nextStarted(plate)).get();
        assertEquals(SettingsVehicleSelectDetailActivity.class, detail.getClass());
        waitFor("the details", () -> texts(detail.findViewById(android.R.id.content)).contains(X1));
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("Adding this vehicle is still pending."));
        final TextView code = (TextView) detail.findViewById(R.id.vehicle_mapping_code_edit);
        View confirm = detail.findViewById(R.id.vehicle_mapping_confirm_button);
        // Five digits keep confirm disabled and six enable it. 111111 is refused as wrong, and
        // after expireCode even the right code, 115577, is refused as expired.
        code.setText("11557");
        assertFalse(confirm.isEnabled());
        code.setText("111111");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("The security code is wrong.\nOK", dialogText(detail));
        ServerMapping.expireCode(X1);
        code.setText("115577");
        confirm.performClick();
        assertEquals("The security code has expired.\nOK", dialogText(detail));

        // while it is pending it can't be added again
        final FragmentActivity again = addVehicleFromSettings();
        ((TextView) again.findViewById(R.id.vehicle_mapping_vin_edit_text)).setText("T000003");
        again.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        assertEquals("Error\nThis vehicle is already linked to an account.\nOK", dialogText(again));

        // a new code, then the right one: mapped, remote services offered, in the list
        detail.findViewById(R.id.vehicle_mapping_new_code_button).performClick();
        waitFor("the new code", code::isEnabled);
        confirm.performClick();
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Remote services\nActivate remote services"));
        // A newly built vehicle list shows the X1 under its entered plate, below the vehicle the
        // account already had.
        final Activity list = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        waitFor("the list", () -> list.findViewById(R.id.availableVehicleList).isShown());
        assertEquals("Other vehicles\n320d\nHH-CD 456\nX1 xDrive25e\nLN20 XYZ\n", texts(list.findViewById(R.id.availableVehicleLayout)));
    }

    @Test
    public void theMappingCheckWithoutStoredPreconditionsEndsWithAnError() throws Exception {
        // Only freshApp runs, with no login or earlier mapping steps, so the business logic's
        // mapping check answers through its callback with an error. StandIn.await blocks until
        // that callback arrives.
        Context context = freshApp();
        assertNotNull(StandIn.<Boolean>await(cb -> BusinessLogic.getInstance(context).checkVehicleMapping(X1, "LN20 XYZ", cb)).error);
    }

    @Test
    public void anAccountWithoutVehicleAddsOneWithMarketLanguageAndProfile() throws Exception {
        Context context = freshApp();
        // The controller is kept so the plate screen's return intent can later be delivered to
        // this same login activity with newIntent.
        ActivityController<LoginActivity> loginScreen = logInWithPin("ben@example.org", "Secret789", "1234");
        final LoginActivity login = loginScreen.get();
        // The empty-list text belongs to a fragment whose view may not exist yet, hence the null
        // check before isShown.
        waitFor("the empty list", () -> login.findViewById(R.id.selectVehicleFragmentEmptyVehicleListText) != null
                && login.findViewById(R.id.selectVehicleFragmentEmptyVehicleListText).isShown());
        final FragmentActivity vin = (FragmentActivity) open(addVehicleByMenu(login)).get();
        ((TextView) vin.findViewById(R.id.vehicle_mapping_vin_edit_text)).setText("T000003");
        vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();

        // no language or country in ben's profile: market and language first
        final Activity market = open(waitForNext(vin)).get();
        assertEquals(VehicleMappingMarketLanguageActivity.class, market.getClass());
        Spinner countries = (Spinner) market.findViewById(R.id.country_spinner);
        // Every country is checked without a break, so the last item whose country is GB ends up
        // selected.
        for (int i = 0; i < countries.getCount(); i++) {
            if ("GB".equals(((MarketList.Market) countries.getItemAtPosition(i)).getCountry())) {
                countries.setSelection(i);
            }
        }
        // Idling the main looper lets the spinner's selection listener run before the screen's
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("F48 X1 xDrive25e\n" + X1 + "\nUnited Kingdom\nEnglish\nContinue\n", texts(market.findViewById(android.R.id.content)));
        market.findViewById(R.id.vehicle_mapping_language_market_continue_btn).performClick();

        // the salutation with the labels of the server's code table
        final Activity profile = open(waitForNext(market)).get();
        assertEquals(VehicleMappingProfileCompletionActivity.class, profile.getClass());
        // The profile form is filled in asynchronously, so the test waits until it has children
        // before searching it.
        waitFor("the form", () -> ((ViewGroup) profile.findViewById(R.id.form_view)).getChildCount() > 0);
        Spinner salutation = spinnerIn(profile.findViewById(R.id.form_view));
        // The salutation spinner shows the two labels of the server's code table. Picking index 1
        // shows "Ms", while the customer read back below stores the code "MS".
        assertEquals(2, salutation.getCount());
        assertEquals("Mr", salutation.getItemAtPosition(0));
        salutation.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Salutation\nMs\n", texts(profile.findViewById(R.id.form_view)));
        profile.findViewById(R.id.vehicle_mapping_salutation_name_continue_btn).performClick();
        // Continuing has already stored the profile. checkMissingAttributes, called with empty
        // strings, reads the stored customer back and finds no mandatory attribute still missing.
        ActivityController<Activity> plateScreen = open(waitForNext(profile));
        CustomerWithMissingAttributes stored = StandIn.<CustomerWithMissingAttributes>await(
                cb -> BusinessLogic.getInstance(context).checkMissingAttributes("", "", cb)).value;
        assertEquals("MS en GB", stored.getCustomer().getSalutation() + " " + stored.getCustomer().getLanguage() + " "
                + stored.getCustomer().getCountry());
        assertTrue(stored.getMissingAttributesCustomer().getMandatoryAttributes().isEmpty());

        // licence plate: another account's mapping is pending, then its code expires
        final FragmentActivity plate = (FragmentActivity) plateScreen.get();
        final CheckBox terms = (CheckBox) plate.findViewById(R.id.tnc_checkbox);
        waitFor("the vehicle's terms", terms::isEnabled);
        terms.performClick();
        // Starts a mapping of the X1 for anna's account. ben's first add is refused as pending,
        // and once that code expires the second add goes through.
        ServerMapping.startFor("anna@example.org", X1);
        plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        assertEquals("Adding this vehicle is still pending.\nOK", dialogText(plate));
        ServerMapping.expireCode(X1);
        plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();

        // GB car, GB account: no business-unit change; back to the login with the vehicle
        Intent back = waitForNext(plate);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The return intent goes to the existing login activity, and the plate screen is destroyed
        // as finishing would do.
        loginScreen.newIntent(back);
        plateScreen.destroy();
        waitFor("the details", () -> texts(login.findViewById(android.R.id.content)).contains(X1));
        assertTrue(texts(login.findViewById(android.R.id.content)).contains("Adding this vehicle is still pending."));
        final TextView code = (TextView) login.findViewById(R.id.vehicle_mapping_code_edit);
        code.setText("115577");
        login.findViewById(R.id.vehicle_mapping_confirm_button).performClick();
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Remote services\nActivate remote services"));
        // Activating remote services leads to the select button and to the remote service list,
        // with lock and unlock.
        clickInDialog("Activate");
        waitFor("the vehicle to choose", () -> login.findViewById(R.id.selectVehicleBtn).isShown());
        assertTrue(texts(login.findViewById(android.R.id.content)).contains("Lock doors\nUnlock doors\n"));
        login.findViewById(R.id.selectVehicleBtn).performClick();
        // Selecting the vehicle starts the hero screen, and the business logic now loads the X1 as
        // the current vehicle.
        assertEquals(PhevHeroActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(X1, StandIn.<VehicleMBR>await(cb -> BusinessLogic.getInstance(context).loadVehicle(cb)).value.getVin());
    }

    private static FragmentActivity addVehicleFromSettings() throws Exception {
        final SettingsVehicleSelectActivity list = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        // The add action is used only once the activated-vehicle layout is shown, so the list has
        // finished loading first.
        waitFor("the settings' vehicle list", () -> list.findViewById(R.id.activatedVehicleLayout).isShown());
        return (FragmentActivity) open(addVehicleByMenu(list)).get();
    }

    /** Taps the menu's "Add vehicle"; returns the intent of the screen it starts. */
    private static Intent addVehicleByMenu(Activity activity) {
        // The menu's first item must be "Add vehicle". Its id is then run as if it had been
        // tapped.
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Add vehicle", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        return nextStarted(activity);
    }

    /**
     * A lambda can only capture effectively final locals, so a one-element array keeps the intent
     * found on the polling pass that succeeded.
     */
    private static Intent waitForNext(final Activity from) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /**
     * Depth-first search in child order that returns the first Spinner found, or null if there is
     * none. For a view that is not a ViewGroup, the loop condition fails at once.
     */
    private static Spinner spinnerIn(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Spinner found = spinnerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the error dialog, returns its text and closes it. */
    private static String dialogText(final FragmentActivity activity) throws InterruptedException {
        // Waits until any DialogFragment is attached, then takes the newest fragment in the list
        // as the dialog.
        waitFor("the message", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        DialogFragment error = (DialogFragment) shown.get(shown.size() - 1);
        // trim removes the newline that texts leaves after the last text, so callers can compare
        // with exact strings.
        String text = texts(error.getDialog().getWindow().getDecorView()).trim();
        // Dismissing and idling removes the dialog fragment, so the next dialogText call waits for
        // a new dialog instead of finding this one.
        error.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }
}
