/*
 * Dialog button listener that writes -1 into the shared one-element selection array, the same
 * array ItemSelectListener fills and ConfirmListener reads.
 */
package com.torvatec.remote.login.ui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final ChinaChangePasswordFragment owner;
    final int[] selection;

    CancelListener(ChinaChangePasswordFragment fragment, int[] selectionData) {
        this.owner = fragment;
        this.selection = selectionData;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // -1 marks that no item is chosen.
        this.selection[0] = -1;
    }
}
