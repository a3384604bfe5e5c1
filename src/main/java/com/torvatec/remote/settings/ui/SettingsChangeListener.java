package com.torvatec.remote.settings.ui;

/**
 * Told when the user turns the switch of a settings row on or off.
 */
public interface SettingsChangeListener {

    /**
     * checked is the switch's new state: true for on, false for off.
     */
    void onSettingChanged(boolean checked);
}
