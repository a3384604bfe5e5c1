/*
 * Forwards a click to the setup activity's timer handler, passing the clicked view along
 * unchanged.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

/**
 * Triggers timer edit when clicked.
 */
class TimerClickListener implements View.OnClickListener {

    final PhevTimerSetupActivity activity;

    TimerClickListener(PhevTimerSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTimerClicked(v);
    }
}
