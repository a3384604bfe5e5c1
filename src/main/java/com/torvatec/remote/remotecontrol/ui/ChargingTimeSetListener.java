/*
 * Relays a picked hour and minute back to the settings item, pairing them with the item's current
 * clickedId value rather than anything taken from the dialog view.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ChargingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final LowCostChargingSettingsItem settingsItem;

	ChargingTimeSetListener(LowCostChargingSettingsItem lowCostChargingSettingsItem) {
		this.settingsItem = lowCostChargingSettingsItem;
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		settingsItem.onTimeSet(settingsItem.clickedId, hour, minute);
	}
}
