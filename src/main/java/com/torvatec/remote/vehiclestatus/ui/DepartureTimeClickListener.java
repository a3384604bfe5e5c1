/*
 * Handles taps on the departure time area. When charging control is activated it opens the timer
 * setup screen; otherwise it shows a message dialog saying the service is deactivated.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.Intent;
import android.view.View;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.remotecontrol.ui.PhevTimerSetupActivity;
import com.torvatec.remote.util.ChargingControlAvailability;

import us.bmw.remote.R;

class DepartureTimeClickListener implements View.OnClickListener {
   final PhevStatusFragment owner;

   DepartureTimeClickListener (PhevStatusFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick (final View v) {
      if (ChargingControlAvailability.isChargingControlActivated ()) {
         final Intent intent = new Intent (owner.getContext (), PhevTimerSetupActivity.class);
         // Started for a result with request code 300, so the result reaches the fragment tagged
         // with that code.
         owner.startActivityForResult (intent, 300);
      }
      else {
         new MessageDialog (owner.getContext (), R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_HEADLINE,
               R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_NOTE).show ();
      }
   }
}
