package com.torvatec.remote.pin.ui;

import android.view.View;

import com.torvatec.remote.util.PreferencesStore;

/**
 * Change flow: first verify the old PIN, then run the two-step creation of the new one.
 */
public class PinChangeFragment extends AbstractPinFragment
{

    private boolean pinSetupDone = false;

    @Override
    protected void onPinEntered(String pin)
    {
        // Until the old PIN matches, every entry is treated as a check of the old PIN.
        if (!pinSetupDone)
        {
            if (PreferencesStore.getHash(getActivity()) == pin.hashCode())
            {
                pinSetupDone = true;
                setPinAction(PinAction.CREATE_NEW_PIN);
            }
            else
            {
                setPinAction(PinAction.CHANGE_PIN_VERIFY_FAILED);
            }
        }
        else
        {
            if (firstPin == null)
            {
                // Entered once - verification required
                firstPin = pin;
                pinAction = PinAction.CREATE_NEW_PIN_REENTER;

                updateView();
            }
            else if (firstPin.equalsIgnoreCase(pin))
            {
                // save the new pin as secret
                securedPrefs.changeSecret(pin);
                // save hash of entered pin for later comparison
                PreferencesStore.setHash(getActivity(), pin);

                getActivity().finish();
            }
            else
            {
                // Saved pin differs from entered ones
                pinAction = PinAction.CREATE_NEW_PIN_NOMATCH;
                updateView();
            }

        }
    }

    @Override
    protected void initViews(View root)
    {

        // user has to enter old pin before creating a new one
        setPinAction(PinAction.CHANGE_PIN);
    }
}
