/*
 * Time picker dialog whose Cancel and OK labels are read from string resources each time it is
 * shown.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.TimePickerDialog;
import android.content.Context;

import us.bmw.remote.R;

/*
 * TimePickerDialog with localized button labels.
 */
public class LocalizedTimePickerDialog extends TimePickerDialog {
	/**
	 * Kept so show() can look up the label strings.
	 */
	Context context;

	public LocalizedTimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay,
			int minute, boolean is24HourView) {
		super(context, theme, callBack, hourOfDay, minute, is24HourView);
		this.context = context;
	}
	
	@Override
	public void show() {
		// Cancel is handled by a separate DialogClickListener built around this dialog.
		setButton(TimePickerDialog.BUTTON_NEGATIVE, context.getString(R.string.SID_CE_GLOBAL_CANCEL), new DialogClickListener(this));
		// The dialog itself is the OK listener; TimePickerDialog's own onClick then reports the
		// chosen time to the callback given in the constructor.
		setButton(TimePickerDialog.BUTTON_POSITIVE, context.getString(R.string.SID_CE_GLOBAL_OK), this);
		super.show();
	}

    @Override
    protected void onStop() {
        // Deliberately empty: skips the default onStop behaviour.
    }
}
