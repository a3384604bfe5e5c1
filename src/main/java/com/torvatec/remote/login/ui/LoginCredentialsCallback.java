/*
 * Receives the outcome of the login request started by LoginCredentialsFragment.login. Success
 * moves the flow on through the fragment's flow listener, and failure shows an error dialog on the
 * hosting LoginActivity. Both paths end with setLoading(true), which re-enables the form and
 * empties the password field.
 */
package com.torvatec.remote.login.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class LoginCredentialsCallback implements ResultCallback<Boolean, ServiceError> {
   final LoginCredentialsFragment fragment;

   LoginCredentialsCallback(LoginCredentialsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(Boolean success, DataStatus status) {
      L.debug("LoginCredentialsFragment(BusinessLogicCallback)", "Login successful ");
      if (this.fragment.flowListener != null) {
         // The Boolean result is passed on as hasSelectableVehicles, which LoginFlowCallback uses
         // to decide whether vehicle data is refreshed.
         this.fragment.flowListener.onLoginSuccess(success);
      }

      this.fragment.setLoading(true);
   }

   @Override
   public void onError(ServiceError error) {
      L.debug("LoginCredentialsFragment(BusinessLogicCallback)", "Login failed ");
      L.debug("LoginCredentialsFragment(BusinessLogicCallback)", error.getMessage());
      // getActivity returns null once the fragment is detached, and then no dialog is shown; the
      // cast requires the host to be a LoginActivity.
      LoginActivity activity = (LoginActivity)this.fragment.getActivity();
      if (activity != null) {
         activity.showErrorDialog(error);
      }
      this.fragment.setLoading(true);
   }
}
