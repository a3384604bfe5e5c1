/*
 * Forwards each click to the settings item's time picker, passing the clicked view's id so the
 * item knows which control opened it.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class ChargingClickListener implements View.OnClickListener {
	final LowCostChargingSettingsItem settingsItem;

	ChargingClickListener(LowCostChargingSettingsItem lowCostChargingSettingsItem) {
		this.settingsItem = lowCostChargingSettingsItem;
	}

	@Override
	public void onClick(View v) {
    	settingsItem.showTimePicker(v.getId());
    }
}
