package com.torvatec.remote.remotecontrol.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * Helper class for showing {@link TimePickerFragment}.
 *
 */
public class TimePickerHelper {

    /**
     * Shows the {@link TimePickerFragment} using an {@link TimePickerDialog.OnTimeSetListener}
     *
     * @param listener       the listener for callback of the time selection
     * @param fragmentManager the fragment manager
     */
    public static void show(TimePickerDialog.OnTimeSetListener listener, FragmentManager fragmentManager) {
        showWithArguments(listener, fragmentManager, null);
    }


	/**
	 * Null arguments leave the fragment without arguments; the listener is set before showing so
	 * that the first selection reaches it.
	 */
	private static void showWithArguments(TimePickerDialog.OnTimeSetListener listener, FragmentManager fragmentManager, Bundle arguments) {
        TimePickerFragment fragment = new TimePickerFragment();

        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        fragment.setOnTimeSetListener(listener);
        // The "timePicker" tag identifies the fragment in the fragment manager.
        fragment.show(fragmentManager, "timePicker");
    }

    /**
     * Creates a {@link TimeSetListener} for the given {@link Context}.
     *
     * @param context the context
     * @return a time set listener for the given context
     */
    public static TimePickerDialog.OnTimeSetListener createTimeSetListener(final Context context) {
        // A new listener is returned on every call.
        return new TimeSetListener(context);
    }

}
