/*
 * Forwards the send-to-car result broadcast to the header: a true success extra calls
 * onSendSuccess, while false or a missing extra calls onSendFailure.
 */
package com.torvatec.remote.map.ui.view.poidetail.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PoiHeaderReceiver extends BroadcastReceiver
{
   final PoiHeaderFragment header;

   PoiHeaderReceiver(PoiHeaderFragment header)
   {
      this.header = header;
   }

   @Override
   public void onReceive(Context context, Intent intent)
   {
      if (intent.getBooleanExtra("com.torvatec.remote.common.success", false))
         header.onSendSuccess();
      else
         header.onSendFailure();
   }
}
