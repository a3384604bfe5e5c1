/*
 * Runnable that makes the progress view advance to its next state through processNextState when
 * run.
 */
package com.torvatec.remote.remotecontrol.ui;

class ProgressFinishRunnable implements Runnable {
    final AbstractRemoteProgressView view;

    ProgressFinishRunnable(AbstractRemoteProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.processNextState();
    }
}
