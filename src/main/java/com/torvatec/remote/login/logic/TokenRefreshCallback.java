/*
 * Finishes a token refresh started by LogoutManager.refreshToken: success only logs, failure opens
 * the token-invalid screen, and both paths clear the tokenRefreshing flag so a later refresh can
 * start.
 */
package com.torvatec.remote.login.logic;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class TokenRefreshCallback implements ResultCallback<Void, ServiceError> {

    final LogoutManager manager;

    TokenRefreshCallback(LogoutManager inManager) {
        manager = inManager;
    }

    @Override
    public void onSuccess(Void data, DataStatus dataStatus) {
        L.debug("LogoutManager", "Token was refreshed.");
        LogoutManager.tokenRefreshing = false;
    }

    @Override
    public void onError(ServiceError data) {
        L.debug("LogoutManager", "Token refresh failed, ask user for password....");
        manager.showTokenInvalidScreen();
        LogoutManager.tokenRefreshing = false;
    }
}
