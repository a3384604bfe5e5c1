/*
 * Verifies the current PIN before PIN protection is switched off. A correct PIN clears the stored
 * flag and closes the screen; a wrong one switches the prompt to its failed state.
 */
package com.torvatec.remote.pin.ui;

import android.view.View;

import com.torvatec.remote.util.PreferencesStore;

/**
 * Switches the PIN off once the current PIN has been entered correctly.
 */
public class PinDisableVerifyFragment extends AbstractPinVerifyFragment
{

    @Override
    protected void onPinVerified()
    {
        // Skipped when the fragment is detached, so neither the flag nor the screen changes.
        if (getActivity() != null)
        {
            PreferencesStore.setPinActive(getActivity(), false);
            getActivity().finish();
        }
    }

    @Override
    protected void onPinRejected()
    {
        setPinAction(PinAction.DISABLE_PIN_VERIFY_FAILED);
    }

    @Override
    protected void initViews(View root)
    {
        setPinAction(PinAction.DISABLE_PIN_VERIFY);
    }

}
