package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

import com.torvatec.remote.base.logic.DataListener;

import de.torvatec.android.commons.ui.ViewAnimations;

/**
 * Disables the timer container while the vehicle is in motion and enables it again when it stops.
 */
class TimerViewVisibilityListener implements DataListener {
    final TimerViewContainer container;

    TimerViewVisibilityListener(TimerViewContainer container) {
        this.container = container;
    }

    @Override
    public void onMotionChanged(boolean visibility) {
        if (visibility) {
            ViewAnimations.disable(new View[]{container});
        } else {
            ViewAnimations.enable(new View[]{container});
        }
    }

}
