/*
 * Dispatches clicks from the login screen by view id: the login button validates and submits the
 * entered credentials, and the forgot-password and create-account links go to the fragment's flow
 * listener when one is set.
 */
package com.torvatec.remote.login.ui;

import android.view.View;

import us.bmw.remote.R;

class CredentialsClickListener implements View.OnClickListener {
    final LoginCredentialsFragment fragment;

    CredentialsClickListener(LoginCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both fields are read on every click, even for the two links, so the fragment's fields
        // must be bound before any click arrives.
        String username = this.fragment.usernameField.getText().toString();
        String password = this.fragment.passwordField.getText().toString();
        if (id == R.id.login_btn) {
            boolean validCredentials = this.fragment.validateCredentials(username, password);
            if (validCredentials) {
                this.fragment.login(username, password);
            }
        } else if (id == R.id.forgotPassword) {
            // With no flow listener set, these link clicks are dropped without effect.
            if (this.fragment.flowListener != null) {
                this.fragment.flowListener.onForgotPasswordClicked();
            }
        } else if (id == R.id.createAccount) {
            if (this.fragment.flowListener != null) {
                this.fragment.flowListener.onCreateAccountClicked();
            }
        }
    }
}
