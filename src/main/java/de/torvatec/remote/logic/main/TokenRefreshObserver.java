/*
 * Receives the refreshed token for TokenRefreshCallback and reaches through it to the shared
 * service and the wrapped callback. A non-null token is saved and used to reinitialise the user
 * services. The tokenReceived flag records this, so onCompleted can report a session-timeout error
 * when the stream ended without a token.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;
import com.torvatec.remote.resources.StringIds;

import de.torvatec.android.common.util.L;

import rx.Subscriber;

/**
 * Observer class for refreshing tokens done in {@link TokenRefreshCallback}.
 */
class TokenRefreshObserver extends Subscriber<AccessToken> {

    /**
     * Stays false for an empty stream or a null item; onCompleted reads it to detect that case.
     */
    private boolean tokenReceived = false;
    final TokenRefreshCallback refreshCallback;

    TokenRefreshObserver(TokenRefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onNext(AccessToken result) {
        handleRefreshedToken(result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "Refreshing token successful.");
        // The timeout message is loaded from the service's Android context.
        if (!tokenReceived) {
            L.e("BusinessLogicRemoteComm", "No token was received when trying to refresh.");
            refreshCallback.callback.onError(new ServiceError(refreshCallback.service.context.getString(StringIds
                    .SID_CE_BCD_LOGIN_AUTOLOGOUT_SESSION_TIMEOUT)));
        }
    }

    @Override
    public void onError(Throwable e) {
        refreshCallback.service.handleError(e, refreshCallback.callback, "During Token Refreshing");
    }

    public void handleRefreshedToken(AccessToken result) {
        L.debug("BusinessLogicRemoteComm", "Received refreshed token.");
        tokenReceived = result != null;
        if (tokenReceived) {
            refreshCallback.service.sessionStore.saveAuthData(result);
            refreshCallback.service.initUserServices(refreshCallback.service.context, result);
        }
        // onSuccess is called even for a null token, so a null item leads to a success and then
        // the timeout error at completion.
        refreshCallback.callback.onSuccess(null, DataStatus.VALID);
    }
}
