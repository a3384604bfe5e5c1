/*
 * Broadcast receiver that turns a long-press broadcast into a timer deactivation on the fragment
 * it holds. It acts only on the long-press action carrying the deactivate flag extra; any other
 * intent, including the vehicle-list broadcast it is also registered for, is ignored.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeactivateTimerReceiver extends BroadcastReceiver {

  final RemoteControlFragment fragment;

  DeactivateTimerReceiver(RemoteControlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    if (action.equals(RemoteControlFragment.LONG_PRESS_ACTION) && intent.hasExtra(RemoteControlFragment.DEACTIVATE_FLAG_EXTRA)) {
      fragment.deactivateTimer();
    }
  }

}
