/*
 * Receives the customer lookup started by TokenExpiredPasswordReentryDialog and stores the account
 * mail in the dialog's email field, which login later submits with the password. A null result
 * leaves the email unchanged, and errors are only logged.
 */
package com.torvatec.remote.base.ui.commondialogs;

import com.torvatec.experimental.model.pojos.gcdm.Customer;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class CustomerEmailCallback implements ResultCallback<Customer, ServiceError> {
	final TokenExpiredPasswordReentryDialog dialog;

	CustomerEmailCallback(TokenExpiredPasswordReentryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Customer result, DataStatus dataStatus) {
		if (result != null) {
			dialog.email = result.getAccount().getMail();
			L.log(
					"TokenExpiredPasswordReentryDialog(BusinessLogicCallback)",
					"Customer email: " + dialog.email + " retrieved successful ");
		}
	}

	@Override
	public void onError(ServiceError result) {
		L.log(
				"TokenExpiredPasswordReentryDialog(BusinessLogicError)",
				"Customer email could not be retreived from cache");
	}
}
