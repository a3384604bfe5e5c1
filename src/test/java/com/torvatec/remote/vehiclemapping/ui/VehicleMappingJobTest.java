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

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.torvatec.remote.vehiclemapping.ui.ProfileCompletion.VehicleMappingProfileCompletionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Adding a vehicle against the stand-in server: the VIN form takes only 7 characters, an unknown
 * VIN shows the server's message, the stand-in's unmapped vehicle leads to market and language and
 * on to the profile completion.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleMappingJobTest {

    @After
    public void leaveTheAppAsFound() throws Exception {
        com.torvatec.remote.start.JobSteps.resetStates();
    }

    @Test
    public void theVinIsCheckedAndLeadsToMarketLanguageAndProfile() throws Exception {
        freshApp();
        logInWithVehicle("anna@example.org", "Secret123", "1234", 1);
        final FragmentActivity vin = Robolectric.buildActivity(VehicleMappingVinActivity.class).setup().get();
        TextView field = (TextView) vin.findViewById(R.id.vehicle_mapping_vin_edit_text);
        field.setText("T00000");
        assertFalse(vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).isEnabled());
        field.setText("WBA31AF000T000003");
        assertEquals("WBA31AF", field.getText().toString());

        // unknown VIN: the server's answer as a message
        field.setText("z999999");
        assertEquals("Z999999", field.getText().toString());
        assertTrue(vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).isEnabled());
        vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        waitFor("the error", () -> !vin.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment error = (DialogFragment) vin.getSupportFragmentManager().getFragments().get(0);
        assertTrue(texts(error.getDialog().getWindow().getDecorView()).contains("Vehicle could not be added"));
        error.dismiss();

        // the stand-in's unmapped vehicle: market and language
        field.setText("T000003");
        vin.findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor("the next step", () -> (next[0] = nextStarted(vin)) != null);
        final Activity market = open(next[0]).get();
        assertEquals(VehicleMappingMarketLanguageActivity.class, market.getClass());
        String shown = texts(market.findViewById(android.R.id.content));
        assertTrue(shown, shown.startsWith("F48 X1 xDrive25e\nWBA31AF000T000003\n"));
        assertTrue(shown, shown.contains("Deutschland\nDeutsch\n"));

        market.findViewById(R.id.vehicle_mapping_language_market_continue_btn).performClick();
        waitFor("the profile completion", () -> (next[0] = nextStarted(market)) != null);
        assertEquals(VehicleMappingProfileCompletionActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
