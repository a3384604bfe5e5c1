/*
 * Turns a time picked in the dialog into an "HH:MM" string for the selected timer, which also
 * enables that timer, then refreshes the timer rows and the send button.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimerTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    final PhevTimerSetupActivity activity;
    
    TimerTimeSetListener(PhevTimerSetupActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // setDepartureTime changes nothing unless selectTimer has been called first.
        activity.setupManager.setDepartureTime(activity.setupManager.formatTime(hourOfDay, minute));
        activity.refreshTimers();
        activity.updateSendButton();
    }
}
