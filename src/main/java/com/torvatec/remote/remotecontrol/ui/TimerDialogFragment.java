/*
 * Dialog fragment that shows a time picker and, when the send button is pressed, forwards the
 * chosen time to a listener set beforehand. createDialog builds the view and presets the picker,
 * either from the hour and minute arguments or to about five minutes from now. It also wires the
 * positive button through TimerDialogClickListener back to onTimeSet. setOnTimeSetListener must be
 * called before the user confirms, otherwise the time is dropped.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torvatec.remote.util.VehicleStatusHelper;

import java.util.Calendar;

import us.bmw.remote.R;

public class TimerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

  private TextView titleText;
  /**
   * Package-private so TimerDialogClickListener can read the current hour and minute.
   */
  TimePicker timePicker;

  private DialogInterface.OnClickListener positiveClickListener;
  private TimePickerDialog.OnTimeSetListener userTimeSetListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return createDialog();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the current picker time under the keys "hour" and "minute".
    outState.putInt("hour", timePicker.getCurrentHour());
    outState.putInt("minute", timePicker.getCurrentMinute());
  }

  private Dialog createDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
    setStyle(DialogFragment.STYLE_NO_TITLE, -1);
    View view = layoutInflater.inflate(R.layout.subhero_timer_dialog_content, null);

    timePicker = (TimePicker) view.findViewById(R.id.setTimerDialogTimePicker);
    if (timePicker != null) {
      // Follows the device's 12-hour or 24-hour setting.
      timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
    }

    titleText = (TextView) view.findViewById(R.id.timerDialogTitle);

    builder.setView(view);

    // The title says set departure time when a departure timer is set, and send start time
    // otherwise.
    titleText.setText(VehicleStatusHelper.isDepartureTimerSet() ? R.string.SID_CE_BCD_CLIMATE_BTN_SET_DEPATURE_TIME : R.string.SID_CE_BCD_CLIMATE_BTN_SEND_START_TIME);

    boolean timeRestored = false;
    final Bundle arguments = getArguments();
    if (arguments != null) {
      // -1 is the default when a key is missing, so a time is applied only when both values are
      // present and non-negative.
      int hour = arguments.getInt("hour", -1);
      int minute = arguments.getInt("minute", -1);
      if (hour >= 0 && minute >= 0) {
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timeRestored = true;
      }
    }
    if (!timeRestored) {
      final Calendar currentTime = Calendar.getInstance();
      final int currentMinute = currentTime.get(Calendar.MINUTE);
      // roll changes only the minute field and wraps within the hour. At 10:57 it gives 10:02, and
      // because 57 > 2 the hour is then rolled to 11, giving 11:02. At 23:57 the hour roll wraps
      // to 0, giving 00:02 on the same date.
      currentTime.roll(Calendar.MINUTE, 5);
      final int futureMinute = currentTime.get(Calendar.MINUTE);

      if (currentMinute > futureMinute) {
        currentTime.roll(Calendar.HOUR_OF_DAY, 1);
      }

      timePicker.setCurrentHour(currentTime.get(Calendar.HOUR_OF_DAY));
      timePicker.setCurrentMinute(currentTime.get(Calendar.MINUTE));
    }

    initPositiveClickListener();

    builder.setPositiveButton(R.string.SID_CE_COMMON_MOBILITY_SEND_TO_CAR_BTN_SEND, positiveClickListener);
    // Cancel has no listener, so it only closes the dialog and onTimeSet is not called.
    builder.setNegativeButton(R.string.SID_CE_GLOBAL_CANCEL, null);

    return builder.create();
  }

  private void initPositiveClickListener() {
    positiveClickListener = new TimerDialogClickListener(this);
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    // Without a listener, the picked time is discarded.
    if (userTimeSetListener != null) {
      userTimeSetListener.onTimeSet(view, hourOfDay, minute);
    }
  }

  public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
    this.userTimeSetListener = listener;
  }
}
