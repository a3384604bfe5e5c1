package com.torvatec.remote.settings.ui;

import android.os.Bundle;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import us.bmw.remote.R;

/**
 * The account's vehicles, from the settings or when the selected vehicle has to be changed.
 */
public class SettingsVehicleSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.settings_vehicles);

        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsVehicleSelectFragment()).commit();
        }
    }
}
