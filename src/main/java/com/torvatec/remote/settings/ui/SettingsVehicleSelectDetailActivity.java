/*
 * Hosts the settings variant of the vehicle detail fragment and passes on the VIN it received as
 * an intent extra under the fragment's VEHICLE_BUNDLE_ID key.
 */
package com.torvatec.remote.settings.ui;

import android.os.Bundle;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.vehicleselection.ui.VehicleSelectDetailFragment;

import us.bmw.remote.R;

/**
 * Details of the vehicle whose VIN comes in the extra "chosenVehicleVin".
 */
public class SettingsVehicleSelectDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.SID_CE_BCD_SETTINGS_HEADLINE_INFO);

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // with its arguments, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString(VehicleSelectDetailFragment.VEHICLE_BUNDLE_ID,
                    getIntent().getStringExtra(VehicleSelectDetailFragment.VEHICLE_BUNDLE_ID));
            SettingsVehicleSelectDetailFragment fragment = new SettingsVehicleSelectDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
