package com.torvatec.remote.pin.ui;

/**
 * Callbacks from PinKeyboardView; value is the key's primary code.
 */
public interface PinKeyboardListener
{

    /**
     * the user pressed one digit
     */
    public void onDigitKey(int value);

    /**
     * the user pressed the delete key
      */
    public void onDeleteKey();

    /**
     * the user pressed the done key
     */
    void onDoneKey();
}
