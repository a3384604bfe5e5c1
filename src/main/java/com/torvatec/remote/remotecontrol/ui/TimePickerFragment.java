/*
 * Opens a time picker preset to the current hour and minute, in 12- or 24-hour form per the device
 * setting, and hands the chosen time to the listener that was set beforehand.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Shows a {@link LocalizedTimePickerDialog} set to the current time and reports the picked time to
 * its listener.
 */
public class TimePickerFragment extends DialogFragment {

    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created; it lives only
     * in this instance and is not put in the fragment's saved state.
     */
    private TimePickerDialog.OnTimeSetListener onTimeSetListener;

    public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        this.onTimeSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar now = Calendar.getInstance();
        return new LocalizedTimePickerDialog(getActivity(), 0, onTimeSetListener, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }
}
