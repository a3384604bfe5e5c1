/*
 * Advances the activity's login state machine and shows the next page only when activation becomes
 * true; false is ignored.
 */
package com.torvatec.remote.login.ui;

class LoginResultCallback implements ActivationListener {
   final LoginActivity activity;

   LoginResultCallback(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onActivationChanged(boolean activated) {
      if (activated) {
         this.activity.showPage(this.activity.getPageForState(this.activity.loginStateMachine.advance()));
      }

   }
}
