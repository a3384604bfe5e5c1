/*
 * Dialog button listener that passes the index in the shared selection array to the owner's
 * applyCountryCode. The array is set by ItemSelectListener, or reset to -1 by CancelListener.
 */
package com.torvatec.remote.login.ui;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final ChinaChangePasswordFragment owner;
    final int[] selection;

    ConfirmListener(ChinaChangePasswordFragment fragment, int[] selectionData) {
        this.owner = fragment;
        this.selection = selectionData;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.owner.applyCountryCode(this.selection[0]);
    }
}
