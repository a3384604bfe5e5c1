/*
 * Runnable that builds the too-far-distance text from the view's context, formats it with the
 * service type, and shows it as error-state text.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.util.PoiDisplayUtils;

class ErrorStatusRunnable implements Runnable {
    final RemoteProgressView view;

    ErrorStatusRunnable(RemoteProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        String status = view.formatWithServiceType(PoiDisplayUtils.getTooFarDistanceText(view.context));
        view.showErrorStateText(status);
    }
}
