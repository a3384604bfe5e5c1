/*
 * Result callback for account data whose success and error handlers are both empty, so passing it
 * discards both the data and any service error.
 */
package com.torvatec.remote.login.ui;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.AccountData;

class NoOpLoginCallback implements ResultCallback<AccountData, ServiceError> {
    final LoginActivity activity;

    NoOpLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountData accountData, DataStatus dataStatus) {
        //NO OP
    }

    @Override
    public void onError(ServiceError serviceError) {
        //NO OP
    }
}
