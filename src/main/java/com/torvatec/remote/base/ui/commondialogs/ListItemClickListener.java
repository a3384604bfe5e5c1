/*
 * Adapts list row taps to a DialogInterface.OnClickListener. The row position becomes the which
 * argument, so the third row gives 2 rather than a BUTTON_ constant. The listener runs before the
 * dialog is dismissed.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final DialogInterface.OnClickListener listener;
    final AlertDialog dialog;

    ListItemClickListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position,
            long id) {
        listener.onClick(dialog, position);
        dialog.dismiss();
    }
}
