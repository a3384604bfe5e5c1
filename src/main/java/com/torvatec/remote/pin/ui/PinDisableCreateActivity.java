/*
 * Opens the pin fragment that creates a pin.
 */
package com.torvatec.remote.pin.ui;

import com.torvatec.remote.pin.ui.AbstractPinFragment.PinAction;

public class PinDisableCreateActivity extends AbstractPinActivity
{

    @Override
    protected PinAction getPinAction()
    {
        // Mapped by PinFragmentFactory to PinDisableCreateFragment.
        return PinAction.DISABLE_PIN_CREATE;
    }
}
