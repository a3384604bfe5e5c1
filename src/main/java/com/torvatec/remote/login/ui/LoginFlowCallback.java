/*
 * Turns the three events from the credentials screen into state-machine steps on LoginActivity.
 * Each handler first sets a pending flag on the machine, then advances it, then shows the page for
 * the state advance returns.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;

class LoginFlowCallback implements LoginFlowListener {
    final LoginActivity activity;

    LoginFlowCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(boolean hasSelectableVehicles) {
        this.activity.loginStateMachine.setPinSelectionPending(hasSelectableVehicles);
        LoginState newState = this.activity.loginStateMachine.advance();
        this.activity.showPage(this.activity.getPageForState(newState));

        // Data is refreshed only when login reported selectable vehicles, and only after the new
        // page is shown.
        if (hasSelectableVehicles) {
            this.activity.refreshData();
        }
    }

    @Override
    public void onForgotPasswordClicked() {
        this.activity.loginStateMachine.setForgottenPasswordPending();
        LoginState newState = this.activity.loginStateMachine.advance();
        this.activity.showPage(this.activity.getPageForState(newState));
    }

    @Override
    public void onCreateAccountClicked() {
        this.activity.loginStateMachine.setAccountCreationPending();
        LoginState newState = this.activity.loginStateMachine.advance();
        this.activity.showPage(this.activity.getPageForState(newState));
    }
}
