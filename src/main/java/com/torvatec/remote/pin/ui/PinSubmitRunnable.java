/*
 * Carries a completed pin from the keyboard handler to onPinEntered on a later pass of the main
 * looper.
 */
package com.torvatec.remote.pin.ui;

class PinSubmitRunnable implements Runnable
{

    final AbstractPinFragment fragment;

    final String pin;

    PinSubmitRunnable(AbstractPinFragment fragment, String pin)
    {
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public void run()
    {

        // Posted with zero delay from onDigitKey, so the fourth digit appears before the pin is
        // handled.
        fragment.onPinEntered(pin);

    }
}
