/*
 * Dialog button listener for the timer dialog: only the positive button forwards the picker's
 * current hour and minute to the fragment's onTimeSet, and any other button does nothing.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.DialogInterface;

class TimerDialogClickListener implements DialogInterface.OnClickListener {

  final TimerDialogFragment dialogFragment;

  TimerDialogClickListener(TimerDialogFragment timerDialogFragment) {
    dialogFragment = timerDialogFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      dialogFragment.onTimeSet(dialogFragment.timePicker, dialogFragment.timePicker.getCurrentHour(), dialogFragment.timePicker.getCurrentMinute());
    }
  }

}
