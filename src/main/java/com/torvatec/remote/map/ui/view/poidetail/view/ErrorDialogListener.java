/*
 * OK-button listener for the send-to-car error dialog; its click handler does nothing beyond the
 * dialog's default dismissal.
 */
package com.torvatec.remote.map.ui.view.poidetail.view;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener
{
   final PoiHeaderFragment header;

   ErrorDialogListener(PoiHeaderFragment pPoiHeaderFragment)
   {
      header = pPoiHeaderFragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {}
}
