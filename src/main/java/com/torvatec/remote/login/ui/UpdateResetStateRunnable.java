/*
 * Applies a username-validation result to the password-change fragment's views. On failure it may
 * start a fresh validation attempt. On success it requests a token and locks the username field.
 * On a final failure it restores the editable form and shows the error message.
 */
package com.torvatec.remote.login.ui;

import android.view.View;

class UpdateResetStateRunnable implements Runnable {

    final ChinaChangePasswordFragment fragment;
    final String                      errorMessage;
    final boolean                     success;

    UpdateResetStateRunnable(ChinaChangePasswordFragment owner, boolean result, String message) {

        fragment = owner;
        success = result;
        errorMessage = message;
    }

    public void run() {

        // On failure, handleUsernamePrefix is checked first. When it returns true, validation runs
        // again through the validate button and the error message is not shown.
        if (false == this.success && this.fragment.handleUsernamePrefix()) {
            this.fragment.onValidateUserClick(this.fragment.getUsernameValidateButton());
        } else if (this.success) {
            this.fragment.requestToken();
            this.fragment.getUsernameEdit().setEnabled(false);
            this.fragment.getUsernameEdit().setError(null);
        } else {
            this.fragment.usernameValidated = false;
            this.fragment.getValidateProgressBar().setProgressAnimationRunning(false);
            this.fragment.getUsernameValidateButton().setVisibility(View.VISIBLE);
            this.fragment.getValidateUserFrame().setVisibility(View.VISIBLE);
            this.fragment.getUsernameEdit().setEnabled(true);
            this.fragment.getUsernameValidateButton().setEnabled(true);
            this.fragment.getUsernameEdit().setError(errorMessage);
        }
    }
}
