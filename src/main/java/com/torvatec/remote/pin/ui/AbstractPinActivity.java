package com.torvatec.remote.pin.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.pin.ui.AbstractPinFragment.PinAction;

/**
 * Base for the PIN screens. A subclass picks the fragment only by returning a PinAction that
 * PinFragmentFactory maps.
 */
public abstract class AbstractPinActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Add the fragment only on first creation. On recreation the fragment manager restores it,
        // and adding again would stack a second PIN fragment.
        if (savedInstanceState == null)
        {
            // Begin transaction
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Add the fragment into the layout
            ft.add(android.R.id.content, PinFragmentFactory.createFragment(getPinAction()));

            // Commit the fragments transaction
            ft.commit();
        }

        // Runs on every onCreate, including recreation. commit() is asynchronous, so the fragment
        // may not be attached yet.
        onFragmentReady();
    }

    /**
     * This is a callback called after the fragment has been added to the activity
     */
    protected void onFragmentReady()
    {

    }

    /**
     * provide a pin action for this activity
     * 
     * @return PinAction
     */
    protected abstract PinAction getPinAction();
}
