/*
 * Runnable that fetches the vehicle-connection error status string from the view and passes it to
 * the view's error-state text display.
 */
package com.torvatec.remote.remotecontrol.ui;

import us.bmw.remote.R;

class ConnectionErrorRunnable implements Runnable {
    final RemoteProgressView view;

    ConnectionErrorRunnable(RemoteProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        String status = view.getStatusString(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_VEHICLE);
        view.showErrorStateText(status);
    }
}
