/*
 * PIN entry screen for the login flow that starts in create-new-PIN mode whenever its view is
 * created and reports a finished PIN to the listener set with setPinCreationListener.
 */
package com.torvatec.remote.login.ui;

import android.os.Bundle;
import android.view.View;

import com.torvatec.remote.pin.ui.AbstractPinCreateFragment;
import com.torvatec.remote.pin.ui.AbstractPinFragment.PinAction;

public class PinCreationFragment extends AbstractPinCreateFragment {
    private PinCreationListener pinCreationListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so coming back to this page clears the field and any first
        // entry instead of resuming a half-entered PIN.
        this.resetForNewPin();
    }

    @Override
    protected void initViews(View view) { }

    @Override
    public void onDoneKey() {
        // The done key advances loginLogic only when it is set.
        if (loginLogic != null) {
            this.loginLogic.advance();
        }
    }

    @Override
    public void onPinCreated() {
        // With no listener registered, completion is not reported.
        if (this.pinCreationListener != null) {
            this.pinCreationListener.onPinCreated();
        }
    }

    private void resetForNewPin() {
        this.pinField.setText("");
        this.firstPin = null;
        this.setPinAction(PinAction.CREATE_NEW_PIN);
    }

    public void setPinCreationListener(PinCreationListener listener) {
        this.pinCreationListener = listener;
    }
}
