/*
 * Handles one timer's on/off switch: it stores the switch state, clears or restores the timer's
 * weekdays, fills in a time if none is shown and refreshes the send and cheap-charging controls.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.settings.ui.SettingsChangeListener;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;

/**
 * Listens for timer enable/disable.
 */
class TimerEnabledListener implements SettingsChangeListener {
    final Timer timer;
    final PhevTimerSetupActivity activity;
    final DoubleLineSettingsItem item;
    final int index;

    TimerEnabledListener(PhevTimerSetupActivity activity, Timer timer, DoubleLineSettingsItem item, int index) {
        this.activity = activity;
        this.timer = timer;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onSettingChanged(boolean defaultValue) {
        timer.setTimerEnabled(item.isSwitchChecked());

        // The callback argument chooses between clearing and restoring weekdays, while the enabled
        // flag above comes from the switch itself.
        if (!defaultValue) {
            activity.clearWeekDays(index);
        } else {
            activity.setWeekDayTimers(index, timer.getEnabledWeekdays());
        }

        DoubleLineSettingsItem timerItem = activity.getTimerItem(index);
        // When the subtitle reads --:--, the timer gets the time formatted from (0, 0) and the
        // list is refreshed.
        if (timerItem.getSubTitle().equals("--:--")) {
            timer.setDepartureTime(activity.setupManager
                    .formatTime(0, 0));
            activity.refreshTimers();
        }

        activity.updateSendButton();
        activity.updateCheapChargingEnabled();
    }
}
