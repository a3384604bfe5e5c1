/*
 * Once a PIN has been created, resets the PIN prompt in PinTimeoutMonitor, advances the login
 * state machine and shows the page for the new state, in that order.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;

class PinCompletionCallback implements PinCreationListener {
   final LoginActivity activity;

   PinCompletionCallback(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPinCreated() {
      PinTimeoutMonitor.getInstance().resetPinPrompt();
      LoginState nextState = this.activity.loginStateMachine.advance();
      this.activity.showPage(this.activity.getPageForState(nextState));
   }
}
