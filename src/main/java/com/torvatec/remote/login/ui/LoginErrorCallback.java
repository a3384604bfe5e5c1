/*
 * When a country value is selected, advances the activity's login state machine and shows the page
 * for the resulting state; the selected value is not used.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.login.logic.CountrySelectionCallback;

class LoginErrorCallback implements CountrySelectionCallback {
   final LoginActivity activity;

   LoginErrorCallback(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSelected(String value) {
      this.activity.showPage(this.activity.getPageForState(this.activity.loginStateMachine.advance()));
   }
}
