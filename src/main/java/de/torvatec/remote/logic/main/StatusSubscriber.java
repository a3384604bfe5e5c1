/*
 * Consumes an AccessToken stream and reports its outcome to the caller's callback: each emitted
 * token is saved to the session store and then used to initialise the user services, completion
 * reports true with DataStatus.VALID, and an error is turned into a message by
 * BusinessLogicRemoteCallErrorHandler and sent as a ServiceError.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

class StatusSubscriber extends Subscriber {
    final RemoteServiceManager remoteServiceManager;
    final ResultCallback callback;

    StatusSubscriber(RemoteServiceManager remoteServiceManager, ResultCallback callback) {
        this.remoteServiceManager = remoteServiceManager;
        this.callback = callback;
    }

    @Override
    public void onNext(Object aVoid) {
        storeConformation((AccessToken) aVoid);
    }

    @Override
    public void onCompleted() {
        L.b("BusinessLogicRemoteComm", "onCompleted");
        // Success depends only on completion, so a stream that completes without emitting any
        // token still reports true.
        callback.onSuccess(true, DataStatus.VALID);
    }

    @Override
    public void onError(Throwable throwable) {
        L.e("BusinessLogicRemoteComm", "onError");
        String errorMessage = BusinessLogicRemoteCallErrorHandler.handleError(remoteServiceManager.context, throwable);
        callback.onError(new ServiceError(errorMessage));
    }

    public void storeConformation(AccessToken token) {
        L.b("BusinessLogicRemoteComm", "onNext");
        remoteServiceManager.sessionStore.saveAuthData(token);
        remoteServiceManager.initUserServices(remoteServiceManager.context, token);
    }
}
