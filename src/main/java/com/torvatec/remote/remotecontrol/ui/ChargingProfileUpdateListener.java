/*
 * Reloads the fragment's timers from the charging profile service whenever that service reports a
 * profile change.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.remotecontrol.logic.ProfileListener;

class ChargingProfileUpdateListener implements ProfileListener {

    final PhevTimerFragment fragment;

    ChargingProfileUpdateListener(PhevTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProfileChanged() {
        fragment.loadTimers();
    }
}
