/*
 * Creation flow that starts by asking for a new pin. After both entries match, it marks the pin
 * active and closes the activity.
 */
package com.torvatec.remote.pin.ui;

import android.view.View;

import com.torvatec.remote.util.PreferencesStore;

public class PinDisableCreateFragment extends AbstractPinCreateFragment
{

    @Override
    public void onPinCreated()
    {

        // The fragment may already be detached, in which case nothing is stored or finished.
        if (getActivity() != null)
        {
            PreferencesStore.setPinActive(getActivity(), true);
            getActivity().finish();
        }

    }

    @Override
    protected void initViews(View root)
    {
        setPinAction(PinAction.CREATE_NEW_PIN);
    }

}
