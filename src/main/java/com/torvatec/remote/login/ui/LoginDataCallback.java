/*
 * Reacts to a data load on LoginActivity by showing the page for the login state machine's current
 * state. On success it first calls goBack when the state is VehicleDetailSelection. On error it
 * resets the machine obtained through LoginStateMachine.getInstance before picking the page from
 * the activity's own loginStateMachine field.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class LoginDataCallback implements ResultCallback<Boolean, ServiceError> {
   final LoginActivity activity;

   LoginDataCallback(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Boolean haveFlag, DataStatus status) {
      // Only VehicleDetailSelection triggers goBack; in every other state the current page is
      // simply shown again.
      if (LoginState.VehicleDetailSelection.equals(this.activity.loginStateMachine.getState())) {
         this.activity.loginStateMachine.goBack();
      }

      this.activity.showPage(this.activity.getPageForState(this.activity.loginStateMachine.getState()));
   }

   @Override
   public void onError(ServiceError error) {
      L.e("LoginActivity", "Kein token??");
      LoginStateMachine.getInstance(this.activity.getApplicationContext()).reset();
      this.activity.showPage(this.activity.getPageForState(this.activity.loginStateMachine.getState()));
   }
}
