/*
 * Opens timer setup when the timer container is tapped, which can happen only while the fragment
 * keeps the container clickable.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

class TimerViewClickListener implements View.OnClickListener {

    final PhevTimerFragment fragment;

    TimerViewClickListener(PhevTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTimerSetup();
    }
}
