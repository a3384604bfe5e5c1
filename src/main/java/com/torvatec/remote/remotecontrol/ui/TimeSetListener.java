/*
 * Turns a picked time, or the -1 marker, into a climate timer request for timer slot one.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.timers.TimersCommunication;
import de.torvatec.android.remote.communication.timers.TimersCommunication.TimerPosition;
import de.torvatec.android.remote.communication.timers.TimerService;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

/**
 * Sends a timer start/delete request to the vehicle.
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

  final Context context;

  TimeSetListener(Context context) {
    this.context = context;
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int minute) {
    // Each call builds a new communication object with no timer service attached. For example,
    // 7:30 leads to setTimer(7, 30, TIMER1, true), and -1, -1 leads to setTimer(-1, -1, TIMER1,
    // false).
    final TimersCommunication tc = CommunicationFactory.createTimersCommunication(context, (TimerService) null);
    // Both the state manager and the remote service controller are set to climate control as the
    // current service type before the request is sent.
    StateManager.getInstance(context).setServiceType(ServiceType.CLIMATE_CONTROL);
    RemoteServiceController.getInstance().setCurrentServiceType(ServiceType.CLIMATE_CONTROL);

    // an hour of -1 requests deactivation of the timer
    tc.setTimer(hour, minute, TimerPosition.TIMER1, hour != -1);
  }

}
