package com.torvatec.remote.remotecontrol.ui;

import android.view.View;

import com.torvatec.remote.base.logic.DataListener;

import de.torvatec.android.commons.ui.ViewAnimations;

/**
 * Turns animations off on the timer container while the data is visible and back on when hidden.
 */
class TimerViewVisibilityListener implements DataListener {
    final TimerViewContainer container;

    TimerViewVisibilityListener(TimerViewContainer container) {
        this.container = container;
    }

    @Override
    public void setVisible(boolean visibility) {
        if (visibility) {
            ViewAnimations.disable(new View[]{container});
        } else {
            ViewAnimations.enable(new View[]{container});
        }
    }

}
