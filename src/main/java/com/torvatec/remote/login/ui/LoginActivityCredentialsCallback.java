/*
 * Adapts a key-value change notification into LoginActivity.onStateChanged, passing the key and
 * the new value unchanged; because the constructor is private, instances come only from create.
 */
package com.torvatec.remote.login.ui;

import de.torvatec.android.commons.listeners.KeyValueListener;

final class LoginActivityCredentialsCallback implements KeyValueListener {
    private final LoginActivity activity;

    private LoginActivityCredentialsCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public static KeyValueListener create(LoginActivity activity) {
        return new LoginActivityCredentialsCallback(activity);
    }

    @Override
    public void onPreferenceChanged(String loginStatePreferenceKey, String state) {
        activity.onStateChanged(loginStatePreferenceKey, state);
    }
}
