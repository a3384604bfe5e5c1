/*
 * Checks a complete pin against the stored value from PreferencesStore.getHash. On a match it sets
 * the secret if none is set yet, resets the attempts and calls onPinVerified; otherwise it calls
 * onPinRejected.
 */
package com.torvatec.remote.pin.ui;

import com.torvatec.remote.util.PreferencesStore;

public abstract class AbstractPinVerifyFragment extends AbstractPinFragment
{

    @Override
    protected void onPinEntered(String pin)
    {
        // The match compares the stored value with String.hashCode of the entered pin.
        if (PreferencesStore.getHash(getActivity()) == pin.hashCode())
        {
            if (!securedPrefs.isSecretSet())
            {
                securedPrefs.setSecret(pin);
            }
            resetAttempts();
            onPinVerified();

        }
        else
        {
            onPinRejected();
        }
    }

    protected abstract void onPinVerified();

    protected abstract void onPinRejected();
}
