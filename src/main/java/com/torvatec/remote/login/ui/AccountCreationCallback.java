/*
 * Relays the outcome of an account-creation request back to its CreateAccountFragment. On success
 * the entered email goes to the fragment's listeners and its inputs are re-enabled. On error a
 * dialog is shown, but only while the fragment is resumed.
 */
package com.torvatec.remote.login.ui;

import android.util.Log;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class AccountCreationCallback implements ResultCallback<Boolean, ServiceError> {

    final CreateAccountFragment fragment;

    AccountCreationCallback(CreateAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Boolean result, final DataStatus status) {
        Log.e("CreateAccountFragment", "Received result: " + result + " " + status.toString());
        fragment.notifyListeners(fragment.getEmail());
        fragment.enableInputs();
    }

    @Override
    public void onError(final ServiceError error) {
        // enableInputs sits inside this check, so an error that arrives while the fragment is not
        // resumed leaves the inputs disabled.
        if (fragment.isResumed()) {
            ErrorDialogFragment.newInstance(null, error.getMessage()).show(fragment.getFragmentManager(), "");
            fragment.enableInputs();
        }
    }
}
