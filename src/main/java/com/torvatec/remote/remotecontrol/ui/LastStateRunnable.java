/*
 * Runnable that shows the view's last remote service state string in the White_transparent_35
 * color resource.
 */
package com.torvatec.remote.remotecontrol.ui;

import us.bmw.remote.R;

class LastStateRunnable implements Runnable {
    final RemoteProgressView view;

    LastStateRunnable(RemoteProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showStatus(view.getLastRemoteServiceStateString(), R.color.White_transparent_35);
    }
}
