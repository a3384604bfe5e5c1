/*
 * Reports the result of a request for a new vehicle token to the caller's callback. The response
 * status is only logged: any response that arrives is passed on as success with a null result and
 * DataStatus.VALID, so the caller learns that the request went through but not what the server
 * answered. Errors go to the manager's handleError with a short description.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

class TokenRequestSubscriber extends Subscriber {
    final RemoteServiceManager remoteServiceManager;
    final ResultCallback callback;

    TokenRequestSubscriber(RemoteServiceManager remoteServiceManager, ResultCallback callback) {
        this.remoteServiceManager = remoteServiceManager;
        this.callback = callback;
    }

    @Override
    public void onNext(Object response) {
        handleTokenResponse((RequestTokenResponse) response);
    }

    @Override
    public void onCompleted() {
        L.b("BusinessLogicRemoteComm", "Completed request for new vehicle token");
    }

    @Override
    public void onError(Throwable error) {
        remoteServiceManager.handleError(error, callback, "While Requesting new token for vehicle mapping");
    }

    public void handleTokenResponse(RequestTokenResponse response) {
        L.b("BusinessLogicRemoteComm", "Request for a new vehicle token was sent. Response status: %s", response.status);
        callback.onSuccess(null, DataStatus.VALID);
    }
}
