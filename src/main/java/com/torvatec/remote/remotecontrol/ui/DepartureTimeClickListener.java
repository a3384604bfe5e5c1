/*
 * Opens timer setup from the departure time button, which shows a dialog instead when charging
 * control is deactivated.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class DepartureTimeClickListener implements View.OnClickListener {

    final PhevTimerFragment fragment;

    DepartureTimeClickListener(PhevTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTimerSetup();
    }
}
