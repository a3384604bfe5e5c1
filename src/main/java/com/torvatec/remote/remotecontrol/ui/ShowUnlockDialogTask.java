/*
 * Runnable posted to the button's view that builds and shows the unlock phone-number chooser. It
 * pairs a PhoneNumberAdapter over the stringIds array with the click listener built from that same
 * array.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.DialogInterface;

import com.torvatec.remote.base.ui.commondialogs.ListChooserDialog;

import us.bmw.remote.R;

class ShowUnlockDialogTask implements Runnable
{

    final RemoteButtonTouchListener owner;

    final int[] stringIds;

    final DialogInterface.OnClickListener listener;

    ShowUnlockDialogTask(RemoteButtonTouchListener owner, int[] stringIds, DialogInterface.OnClickListener listener)
    {
        this.owner = owner;
        this.stringIds = stringIds;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // The adapter reads stringIds and owner through this task, so its rows match the indexes
        // the listener receives.
        PhoneNumberAdapter adapter = new PhoneNumberAdapter(this);
        ListChooserDialog.create(owner.context, R.string.SID_CE_BCD_REMOTE_UNLOCK_US_EXPLANATION, adapter, listener).show();
    }
}
