/*
 * Click listener that opens the fragment's time picker dialog through showTimerDialog.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class TimerButtonClickListener implements View.OnClickListener {

  final RemoteControlFragment fragment;

  TimerButtonClickListener(RemoteControlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showTimerDialog();
  }
}
