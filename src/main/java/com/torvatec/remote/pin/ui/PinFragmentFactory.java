/*
 * Maps the pin action an activity asks for to the fragment class that runs it. Only the four start
 * actions are covered.
 */
package com.torvatec.remote.pin.ui;

import android.support.v4.app.Fragment;

import com.torvatec.remote.pin.ui.AbstractPinFragment.PinAction;

public class PinFragmentFactory
{

    public static Fragment createFragment(PinAction p){

        AbstractPinFragment fragment = null;
        // The state-only actions such as WRONG_PIN or CREATE_NEW_PIN_REENTER have no case, so they
        // leave fragment null and the method returns null.
        switch(p){
            case CHECK_PIN:
                fragment = new PinCheckFragment();
                break;
            case CHANGE_PIN:
                fragment = new PinChangeFragment();
                break;
            case DISABLE_PIN_CREATE:
                fragment = new PinDisableCreateFragment();
                break;
            case DISABLE_PIN_VERIFY:
                fragment = new PinDisableVerifyFragment();
                break;
        }

        return fragment;
    }

}
