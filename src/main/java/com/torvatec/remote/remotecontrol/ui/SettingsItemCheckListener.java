/*
 * Check-change listener for a settings item: it recolours the item's text first, then passes the
 * new checked state to the item's settings listener when one is set.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.widget.CompoundButton;

class SettingsItemCheckListener implements CompoundButton.OnCheckedChangeListener {

  final DoubleLineSettingsItem settingsItem;

  SettingsItemCheckListener(DoubleLineSettingsItem doubleLineSettingsItem) {
    this.settingsItem = doubleLineSettingsItem;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    settingsItem.updateTextColors();

    if (settingsItem.settingsListener != null) {
      settingsItem.settingsListener.onSettingChanged(isChecked);
    }
  }
}
