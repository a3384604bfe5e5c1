/*
 * Handles the result of the re-login started by TokenExpiredPasswordReentryDialog.login. It logs
 * the outcome and forwards it to the hosting activity's LoginResultListener. The Boolean value is
 * not inspected, so any success call counts as a successful login.
 */
package com.torvatec.remote.base.ui.commondialogs;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class LoginCallback implements ResultCallback<Boolean, ServiceError>  {
	final TokenExpiredPasswordReentryDialog dialog;

	LoginCallback(TokenExpiredPasswordReentryDialog tokenExpiredPasswordReentryDialog) {
		this.dialog = tokenExpiredPasswordReentryDialog;
	}

	@Override
	public void onSuccess(Boolean result, DataStatus dataStatus) {
		L.log(
				"TokenExpiredPasswordReentryDialog(BusinessLogicCallback)",
				"Login successful ");
		dialog.listener.onLoginSucceeded();
	}

	@Override
	public void onError(ServiceError result) {
		L.log(
				"TokenExpiredPasswordReentryDialog(BusinessLogicCallback)",
				"Login failed ");
		L.log(
				"TokenExpiredPasswordReentryDialog(BusinessLogicCallback)",
				result.getMessage());
		// The listener is the activity that onAttach stored in the dialog.
		dialog.listener.onLoginFailed();
	}
}
