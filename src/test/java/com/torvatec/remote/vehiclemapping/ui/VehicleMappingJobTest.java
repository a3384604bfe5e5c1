package com.torvatec.remote.vehiclemapping.ui;

import static com.torvatec.remote.start.JobSteps.freshApp;
import static com.torvatec.remote.start.JobSteps.logInWithVehicle;
import static com.torvatec.remote.start.JobSteps.nextStarted;
import static com.torvatec.remote.start.JobSteps.open;
import static com.torvatec.remote.start.JobSteps.texts;
import static com.torvatec.remote.start.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvatec.remote.settings.ui.SettingsVehicleSelectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Adding a vehicle against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleMappingJobTest {

    private static final String X1 = "WBA31AF000T000003";

    @After
    public void leaveTheAppAsFound() throws Exception {
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void aVehicleIsAddedFromTheSettingsAndConfirmedWithItsCode() throws Exception {
        freshApp();
        logInWithVehicle("anna@example.org", "Secret123", "1234", 0);
        final FragmentActivity vin = addVehicleFromSettings();

        TextView field = (TextView) vin.findViewById(R.id.vehicle_mapping_vin_edit_text);
        field.setText("T00000");
        assertFalse(vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).isEnabled());
        field.setText(X1);
        assertEquals("WBA31AF", field.getText().toString());

        // unknown VIN: the server's answer as a message
        field.setText("z999999");
        assertEquals("Z999999", field.getText().toString());
        assertTrue(vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).isEnabled());
        vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        assertEquals("Error\nVehicle could not be added\nOK", dialogText(vin));

        // the stand-in's unmapped vehicle: the profile is complete, on to the licence plate
        field.setText("T000003");
        vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor("the next step", () -> (next[0] = nextStarted(vin)) != null);
        final Activity plate = open(next[0]).get();
        System.out.println("PLATE " + texts(plate.findViewById(android.R.id.content)));
        assertEquals(VehicleMappingLicencePlateActivity.class, plate.getClass());
        final CheckBox terms = (CheckBox) plate.findViewById(R.id.tnc_checkbox);
        waitFor("the vehicle's terms", terms::isEnabled);
        assertFalse(plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).isEnabled());
        ((TextView) plate.findViewById(R.id.vehicle_mapping_license_plate_edit_text)).setText("LN20 XYZ");
        terms.performClick();
        assertTrue(plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).isEnabled());
        plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        waitFor("the business-unit change", () -> (next[0] = nextStarted(plate)) != null);
        final Activity bu = open(next[0]).get();
        assertEquals(VehicleMappingBUChangeActivity.class, bu.getClass());
        System.out.println("BU " + texts(bu.findViewById(android.R.id.content)));
        bu.findViewById(R.id.continue_button).performClick();
        assertTrue(bu.isFinishing());
        shadowOf(plate).receiveResult(next[0], shadowOf(bu).getResultCode(), shadowOf(bu).getResultIntent());
        final Activity detail = open(nextStarted(plate)).get();
        System.out.println("DETAIL " + detail.getClass() + " " + detail.getIntent().getExtras().keySet());
        waitFor("the details", () -> texts(detail.findViewById(android.R.id.content)).contains(X1));
        System.out.println("DETAIL " + texts(detail.findViewById(android.R.id.content)));
        final TextView code = (TextView) detail.findViewById(R.id.vehicle_mapping_code_edit);
        final android.view.View confirm = detail.findViewById(R.id.vehicle_mapping_confirm_button);
        code.setText("11111");
        assertFalse(confirm.isEnabled());
        code.setText("111111");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor("the answer", () -> code.isEnabled());
        System.out.println("WRONG " + dialogText((FragmentActivity) detail));
        server.ServerMapping.expireCode(X1);
        code.setText("115577");
        confirm.performClick();
        waitFor("the answer", () -> code.isEnabled());
        System.out.println("EXPIRED " + dialogText((FragmentActivity) detail));

        // while it is pending, adding it again is refused
        final FragmentActivity again = addVehicleFromSettings();
        ((TextView) again.findViewById(R.id.vehicle_mapping_vin_edit_text)).setText("T000003");
        again.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        System.out.println("PENDING " + dialogText(again));

        // a new code, then the right one
        detail.findViewById(R.id.vehicle_mapping_new_code_button).performClick();
        waitFor("the new code", () -> code.isEnabled());
        System.out.println("NEWCODE " + texts(detail.findViewById(android.R.id.content)) + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        code.setText("115577");
        confirm.performClick();
        waitFor("the answer", () -> code.isEnabled());
        System.out.println("RIGHT " + texts(detail.findViewById(android.R.id.content)));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("RIGHT DIALOG " + (d == null ? null : texts(d.getWindow().getDecorView())));
        final Activity after = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        waitFor("the list", () -> after.findViewById(R.id.availableVehicleList).isShown());
        System.out.println("LIST " + texts(after.findViewById(android.R.id.content)));
    }

    @Test
    public void anAccountWithoutVehicleAddsOneWithMarketLanguageAndProfile() throws Exception {
        freshApp();
        final com.torvatec.remote.login.ui.LoginActivity login = com.torvatec.remote.start.JobSteps.logInWithPin("ben@example.org", "Secret789", "1234").get();
        waitFor("the empty list", () -> login.findViewById(R.id.selectVehicleFragmentEmptyVehicleListText) != null
                && login.findViewById(R.id.selectVehicleFragmentEmptyVehicleListText).isShown());
        System.out.println("BEN LOGIN " + texts(login.findViewById(android.R.id.content)));
        Intent[] next = new Intent[1];
        next[0] = addVehicleByMenu(login);
        System.out.println("BEN NEXT " + next[0]);
        final FragmentActivity vin = (FragmentActivity) open(next[0]).get();
        ((TextView) vin.findViewById(R.id.vehicle_mapping_vin_edit_text)).setText("T000003");
        vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        waitFor("the next step", () -> (next[0] = nextStarted(vin)) != null);
        System.out.println("BEN NEXT " + next[0]);
        final Activity market = open(next[0]).get();
        System.out.println("BEN MARKET " + texts(market.findViewById(android.R.id.content)));
        android.widget.Spinner countries = (android.widget.Spinner) market.findViewById(R.id.country_spinner);
        for (int i = 0; i < countries.getCount(); i++) {
            if ("GB".equals(((de.torvatec.android.remote.model.dto.MarketList.Market) countries.getItemAtPosition(i)).getCountry())) {
                countries.setSelection(i);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("BEN MARKET " + texts(market.findViewById(android.R.id.content)));
        market.findViewById(R.id.vehicle_mapping_language_market_continue_btn).performClick();
        waitFor("the profile completion", () -> (next[0] = nextStarted(market)) != null);
        System.out.println("BEN NEXT " + next[0]);
        final Activity profile = open(next[0]).get();
        waitFor("the form", () -> ((android.view.ViewGroup) profile.findViewById(R.id.form_view)).getChildCount() > 0);
        System.out.println("BEN PROFILE " + texts(profile.findViewById(android.R.id.content)));
        android.widget.Spinner salutation = spinnerIn(profile.findViewById(R.id.form_view));
        System.out.println("BEN SALUTATIONS " + salutation.getCount() + " " + salutation.getItemAtPosition(0) + " " + salutation.getItemAtPosition(1));
        salutation.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("BEN PROFILE " + texts(profile.findViewById(android.R.id.content)));
        profile.findViewById(R.id.vehicle_mapping_salutation_name_continue_btn).performClick();
        waitFor("the licence plate", () -> (next[0] = nextStarted(profile)) != null);
        System.out.println("BEN NEXT " + next[0]);
        final Activity plate = open(next[0]).get();
        final CheckBox terms = (CheckBox) plate.findViewById(R.id.tnc_checkbox);
        waitFor("the vehicle's terms", terms::isEnabled);
        terms.performClick();
        plate.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        waitFor("the next screen", () -> (next[0] = nextStarted(plate)) != null);
        System.out.println("BEN NEXT " + next[0] + " " + next[0].getExtras().keySet() + " " + next[0].getStringExtra("vehicleVinMappingProcess"));
        final Activity back = open(next[0]).get();
        for (int i = 0; i < 100; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("BEN BACK " + texts(back.findViewById(android.R.id.content)) + " state " + com.torvatec.remote.login.logic.LoginStateMachine.getInstance(back).getState());
    }

    private static FragmentActivity addVehicleFromSettings() throws Exception {
        final SettingsVehicleSelectActivity list = Robolectric.buildActivity(SettingsVehicleSelectActivity.class).setup().get();
        waitFor("the settings' vehicle list", () -> list.findViewById(R.id.activatedVehicleLayout).isShown());
        return (FragmentActivity) open(addVehicleByMenu(list)).get();
    }

    private static android.widget.Spinner spinnerIn(android.view.View view) {
        if (view instanceof android.widget.Spinner) {
            return (android.widget.Spinner) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Spinner found = spinnerIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the menu's "Add vehicle"; returns the intent of the screen it starts. */
    private static Intent addVehicleByMenu(Activity activity) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Add vehicle", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        return nextStarted(activity);
    }

    /** Waits for the error dialog, returns its text and closes it. */
    private static String dialogText(final FragmentActivity activity) throws InterruptedException {
        waitFor("the message", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        java.util.List<android.support.v4.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        DialogFragment error = (DialogFragment) shown.get(shown.size() - 1);
        String text = texts(error.getDialog().getWindow().getDecorView()).trim();
        error.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return text;
    }
}
