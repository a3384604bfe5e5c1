/*
 * Runnable that fetches the unknown-remote-state status string from the view and passes it to
 * showError rather than showErrorStateText.
 */
package com.torvatec.remote.remotecontrol.ui;

import us.bmw.remote.R;

class UnknownStatusRunnable implements Runnable {
    final RemoteProgressView view;

    UnknownStatusRunnable(RemoteProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        String status = view.getStatusString(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_RS_UNKNOWN_ANDROID);
        view.showError(status);
    }
}
