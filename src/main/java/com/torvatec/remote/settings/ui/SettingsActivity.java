/*
 * Builds the settings screen: rows that open the vehicle list, the PIN change screen and a unit
 * chooser, plus a PIN switch. onCreate wires the views once. onResume reloads the stored PIN flag
 * and the unit each time the screen comes back, because the PIN screens started from here change
 * them.
 */
package com.torvatec.remote.settings.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commondialogs.ListChooserDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.pin.ui.PinChangeActivity;
import com.torvatec.remote.pin.ui.PinDisableCreateActivity;
import com.torvatec.remote.pin.ui.PinDisableVerifyActivity;
import com.torvatec.remote.remotecontrol.ui.DoubleLineSettingsItem;
import com.torvatec.remote.util.PreferencesStore;
import com.torvatec.remote.util.UnitUtils;

import us.bmw.remote.R;

/**
 * The app's settings: the vehicles of the account, the PIN (on/off and change) and the units.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * The PIN row; after each resume its switch shows the PIN flag stored in PreferencesStore.
     */
    private DoubleLineSettingsItem pinItem;
    /**
     * Offered only while a PIN is active; onResume hides it otherwise.
     */
    private View changePinRow;
    private TextView unitsValue;

    /**
     * Switching the PIN on creates a new one, switching it off asks for the current one; the
     * switch shows the stored state again when this screen resumes.
     */
    private final SettingsChangeListener pinListener = new SettingsChangeListener() {
        @Override
        public void onSettingChanged(boolean checked) {
            // checked true (switched on) opens the create flow, and false opens verification of
            // the current PIN. Nothing is stored here; the next onResume sets the switch from the
            // stored flag.
            open(checked ? PinDisableCreateActivity.class : PinDisableVerifyActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        setActionBarTitle(R.string.menu_settings);

        findViewById(R.id.settingsVehicles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(SettingsVehicleSelectActivity.class);
            }
        });

        pinItem = (DoubleLineSettingsItem) findViewById(R.id.settingsPinActive);
        pinItem.setTitle(getString(R.string.settings_pin));
        // Hides the weekday picker that this row widget carries, so the row shows only its title
        // and switch.
        pinItem.hideWeekDayPicker();

        changePinRow = findViewById(R.id.settingsChangePin);
        changePinRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(PinChangeActivity.class);
            }
        });

        unitsValue = (TextView) findViewById(R.id.settingsUnitsValue);
        findViewById(R.id.settingsUnits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseUnit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume because the PIN screens started from here change the flag; for
        // example, a successful disable verification sets it to false.
        boolean pinActive = PreferencesStore.isPinActive(this);
        // set without the listener, so that showing the stored state starts no PIN screen
        pinItem.clearSettingsListener();
        pinItem.setSwitchCheck(pinActive);
        pinItem.setSettingsListener(pinListener);
        changePinRow.setVisibility(pinActive ? View.VISIBLE : View.GONE);
        // Refreshes the unit label from the stored selection.
        unitsValue.setText(UnitUtils.getSelectedUnit(this));
    }

    /**
     * Starts the given activity with an explicit intent; every row uses it.
     */
    private void open(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    private void chooseUnit() {
        final Context context = this;
        // Display names follow the order of UnitUtils.unitStringIds, so a tapped position maps
        // straight back to its resource id.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (int unitResId : UnitUtils.unitStringIds) {
            adapter.add(getString(unitResId));
        }
        ListChooserDialog.create(this, R.string.settings_units, adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index; for example, 1 selects unitStringIds[1]. That id is
                // stored and shown at once, without waiting for a resume.
                UnitUtils.setSelectedUnit(context, UnitUtils.unitStringIds[which]);
                unitsValue.setText(UnitUtils.unitStringIds[which]);
            }
        }).show();
    }
}
