/*
 * Reacts to the preferred charging window setting by flipping the enabled flag of the profile's
 * preferred window from its current state. It then has the activity redraw the cheap-charging
 * section and re-evaluate the send button.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.remotecontrol.logic.ChargingWindowUtils;
import com.torvatec.remote.settings.ui.SettingsChangeListener;

class PreferredWindowToggleListener implements SettingsChangeListener
{
    final PhevTimerSetupActivity activity;
    
    PreferredWindowToggleListener(PhevTimerSetupActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onSettingChanged(boolean fromUser)
    {
        // The current state is read before the change so the new value is its opposite; fromUser
        // is not consulted.
        boolean preferredWindowEnabled = ChargingWindowUtils.isChargingWindowEnabled(activity.setupManager.getProfile());
        if (activity.setupManager.getProfile() != null)
        {
            activity.setupManager.getProfile().getPreferredCharginWindow().setEnabled(!preferredWindowEnabled);
        }
        activity.refreshCheapCharging();
        activity.updateSendButton();
    }
}
