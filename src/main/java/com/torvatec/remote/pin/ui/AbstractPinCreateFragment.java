package com.torvatec.remote.pin.ui;

import com.torvatec.remote.login.logic.LogoutManager;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.common.util.L;

/**
 * Two-step PIN creation: the first entry is kept, and a second matching entry stores the new
 * secret.
 */
public abstract class AbstractPinCreateFragment extends AbstractPinFragment
{

    @Override
    protected void onPinEntered(String pin)
    {
        // A null firstPin means this is the first of the two entries; NOMATCH resets it to null.
        if (firstPin == null)
        {
            // Entered once - verification required
            firstPin = pin;
            pinAction = PinAction.CREATE_NEW_PIN_REENTER;

            updateView();
        }
        else if (firstPin.equalsIgnoreCase(pin))
        {
            try
            {
                // The secret is changed before the hash is saved, so if this throws, the stored
                // hash, attempts and activation state stay as they were.
                securedPrefs.changeSecret(pin);

                // save hash of entered pin for later comparison
                PreferencesStore.setHash(getActivity(), pin);
                // reset remaining attempts
                resetAttempts();
                // mark pin activation state
                onPinCreated();
            }
            catch (RuntimeException runtimeException)
            {

                String tmpText = runtimeException.toString();
                // Log the wrapped cause when there is one, otherwise the exception itself.
                if (runtimeException.getCause() != null)
                {
                    tmpText = runtimeException.getCause().toString();
                }

                L.e("AbstractPinCreateFragment", "Catching Error: %s:", tmpText);
                L.e("AbstractPinCreateFragment", "Security token doesn't match with the encrypted data. Deleting stored data and logging out the user");
                // Any failure while storing the secret ends in a logout instead of leaving a
                // partly stored PIN.
                new LogoutManager(getContext()).logout();
            }
        }
        else
        {
            // Saved pin differs from entered ones
            pinAction = PinAction.CREATE_NEW_PIN_NOMATCH;
            updateView();
        }
    }

    /**
     * the pin was successfully created or changed
     * you must finish the activity here!
     */
    public abstract void onPinCreated();
}
