/*
 * Opens the pin fragment in change mode and uses the change-pin caption as the window title.
 */
package com.torvatec.remote.pin.ui;

import com.torvatec.remote.pin.ui.AbstractPinFragment.PinAction;

import us.bmw.remote.R;

public class PinChangeActivity extends AbstractPinActivity
{

    @Override
    protected PinAction getPinAction()
    {
        // PinFragmentFactory maps CHANGE_PIN to PinChangeFragment.
        return PinAction.CHANGE_PIN;
    }

    @Override
    protected void onFragmentReady()
    {
        setTitle(R.string.SID_CE_BCD_SETTINGS_BTN_CHANGEPIN);
    }
}
