/*
 * Handler that maps remote service state messages to the fragment's in-progress flag and then
 * refreshes its buttons. It holds the fragment only weakly, so a message arriving after the
 * fragment was collected is dropped.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.os.Handler;
import android.os.Message;

import de.torvatec.android.remote.communication.state.StateManager.RemoteState;

import java.lang.ref.WeakReference;

class RemoteStateHandler4 extends Handler {

  private final WeakReference<RemoteControlFragment> fragmentRef;

  RemoteStateHandler4(RemoteControlFragment fragment) {
    fragmentRef = new WeakReference<RemoteControlFragment>(fragment);
  }

  @Override
  public void handleMessage(Message msg) {
    RemoteControlFragment fragment = fragmentRef.get();
    if (fragment == null) {
      return;
    }

    // msg.what is used as an index into RemoteState.values(); for example, what = 0 selects the
    // first declared state, and a value outside that range throws.
    RemoteState state = RemoteState.values()[msg.what];
    switch (state) {
      case REMOTE_STATE_IDLE:
      case REMOTE_STATE_DONE:
      case REMOTE_STATE_ERROR_SERVER:
      case REMOTE_STATE_ERROR_VEHICLE:
      case REMOTE_STATE_ERROR_TIMED_OUT:
      case REMOTE_STATE_UNKNOWN:
        // fragment is checked for null after the weak reference is read.
        fragment.remoteServiceInProgress = false;
        fragment.updateButtonStates();
        break;

      // A service started or still running on the server or vehicle marks the buttons as busy.
      case REMOTE_STATE_INITIATED:
      case REMOTE_STATE_ACTIVE_SERVER:
      case REMOTE_STATE_ACTIVE_VEHICLE:

        fragment.remoteServiceInProgress = true;
        fragment.updateButtonStates();
        break;
    }
  }
}
