/*
 * Callbacks a login credentials screen uses to hand control back to its host.
 */
package com.torvatec.remote.login.ui;

public interface LoginFlowListener {
    void onLoginSuccess(boolean hasSelectableVehicles);

    void onForgotPasswordClicked();

    void onCreateAccountClicked();
}
