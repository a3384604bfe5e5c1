/*
 * Notified once a PIN has been created.
 */
package com.torvatec.remote.login.ui;

public interface PinCreationListener {
    void onPinCreated();
}
