/*
 * Turns remote command state messages into the departure time area's click state. Idle, done,
 * error and unknown states enable it; initiated and active states disable it. Any state not listed
 * leaves it unchanged.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.os.Handler;
import android.os.Message;

import de.torvatec.android.remote.communication.state.StateManager.RemoteState;

class RemoteStateHandler extends Handler {
   private final PhevStatusFragment owner;

   RemoteStateHandler (PhevStatusFragment owner) {
      this.owner = owner;
   }

   @Override
   public void handleMessage (final Message what) {
      // The message's what field is used as a RemoteState ordinal. It must be in range, or the
      // array lookup throws.
      final RemoteState state = RemoteState.values ()[what.what];
      switch (state) {
         case REMOTE_STATE_IDLE:
         case REMOTE_STATE_DONE:
         case REMOTE_STATE_ERROR_SERVER:
         case REMOTE_STATE_ERROR_VEHICLE:
         case REMOTE_STATE_ERROR_TIMED_OUT:
         case REMOTE_STATE_UNKNOWN:
            owner.enableDepartureTimeClick ();
            break;
         case REMOTE_STATE_INITIATED:
         case REMOTE_STATE_ACTIVE_SERVER:
         case REMOTE_STATE_ACTIVE_VEHICLE:
            owner.disableDepartureTimeClick ();
            break;
      }
   }
}
