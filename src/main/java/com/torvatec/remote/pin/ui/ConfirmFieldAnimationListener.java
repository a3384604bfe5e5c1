/*
 * Once the red confirm-failed slide-out of the pin field ends, this slides the field back in. It
 * is attached to confirmFieldOutAnimation, which the CREATE_NEW_PIN_NOMATCH view state starts.
 */
package com.torvatec.remote.pin.ui;

import android.view.animation.Animation;

class ConfirmFieldAnimationListener implements Animation.AnimationListener
{

    final AbstractPinFragment fragment;

    ConfirmFieldAnimationListener(AbstractPinFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {

        // The field was already cleared in the NOMATCH branch of updateView, so it is not cleared
        // here, and inputReady is left unchanged.
        fragment.pinField.startAnimation(fragment.confirmFieldInAnimation);

    }
}
