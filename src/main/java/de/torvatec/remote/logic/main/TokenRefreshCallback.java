/*
 * Second step of a token refresh. It is handed the cached AccessToken and sends that token's
 * refresh token, along with the service's auth header and API variant, to the auth service.
 * TokenRefreshObserver then stores the new token and notifies the wrapped callback. A missing
 * cached token, or a failed cache read, goes straight to the wrapped callback as an error.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The {@link ResultCallback} implementation that receives the cached {@link AccessToken} and calls the
 * refresh token service with its refresh token.
 */
class TokenRefreshCallback implements ResultCallback<AccessToken, ServiceError> {
    final RemoteServiceManager service;
    final ResultCallback callback;

    TokenRefreshCallback(RemoteServiceManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccessToken accessToken, DataStatus status) {
        if (accessToken != null) {
            String authHeader = service.authHeader;
            String refreshToken = accessToken.getRefreshToken();

            Subscriber<AccessToken> obs = new TokenRefreshObserver(this);
            // The request runs on a new thread, and results are delivered on the Android main
            // thread, so the wrapped callback runs on the UI thread.
            service.authService
                    .refreshToken(authHeader, service.apiVariant, refreshToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obs);
        } else {
            // A null token means nothing can be refreshed, so no network call is made.
            callback.onError(new ServiceError("No valid access token in cache to refresh the token."));
        }
    }

    @Override
    public void onError(ServiceError error) {
        L.debug("BusinessLogicRemoteComm", "Unable to refresh token. Not logged in yet? - %s", error.getMessage());
        callback.onError(error);
    }
}
