/*
 * Drives the slide-out then slide-in of the pin field when a first pin has been entered and must
 * be re-entered. While the out animation runs, inputReady is false.
 */
package com.torvatec.remote.pin.ui;

import android.view.animation.Animation;

class FieldAnimationListener implements Animation.AnimationListener
{

    final AbstractPinFragment fragment;

    FieldAnimationListener(AbstractPinFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Marks input as busy while the entered digits slide away.
        fragment.inputReady = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // clear the field and slide it back in
        fragment.pinField.setText("");
        // inputReady turns true as soon as the slide-in starts, not when it ends.
        fragment.pinField.startAnimation(fragment.fieldInAnimation);
        fragment.inputReady = true;

    }
}
