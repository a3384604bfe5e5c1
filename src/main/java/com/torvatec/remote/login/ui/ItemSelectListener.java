/*
 * Dialog item listener that stores the tapped item's index in the first slot of the shared
 * selection array, where ConfirmListener later reads it.
 */
package com.torvatec.remote.login.ui;

import android.content.DialogInterface;

class ItemSelectListener implements DialogInterface.OnClickListener {
    final ChinaChangePasswordFragment owner;
    final int[] selection;

    ItemSelectListener(ChinaChangePasswordFragment fragment, int[] selectionData) {
        this.owner = fragment;
        this.selection = selectionData;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.selection[0] = which;
    }
}
