/*
 * Plays a click sound for every touch event and consumes them all by returning true. On finger
 * release it opens history if the banner was touched.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

class RemoteServiceInfoTouchListener implements android.view.View.OnTouchListener {
    final RemoteServiceInfoView view;

    RemoteServiceInfoTouchListener(RemoteServiceInfoView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.playSoundEffect(SoundEffectConstants.CLICK);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == view.bannerView) {
                view.openHistory();
            }

            // Checked independently of the banner test, so one release on the banner can both open
            // history and reset a result panel to idle.
            if (view.panelState == RemoteServiceInfoView.PanelContentState.RESULT) {
                view.cancelAnimation();
                view.resetToIdle();
            }
        }
        return true;
    }
}
