/*
 * Copies a climatization switch change into the setup manager's current profile, skipping the copy
 * when no profile is loaded, then refreshes the send button either way.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.settings.ui.SettingsChangeListener;

class ClimatizationToggleListener implements SettingsChangeListener {

    final PhevTimerSetupActivity activity;

    ClimatizationToggleListener(PhevTimerSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingChanged(boolean defaultValue) {
        if (activity.setupManager.getProfile() != null) {
            activity.setupManager.getProfile().setClimatizationEnabled(defaultValue);
        }
        activity.updateSendButton();
    }
}
