/*
 * Receives the Boolean from the login activation check and hands it to the callback marked VALID.
 * Failures go to the service's shared error handler with a label naming the login activation step,
 * and completion is only logged.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that passes the result of the activation check during login to the callback.
 */
class ActivationCheckObserver extends Subscriber {
    ActivationCheckObserver(RemoteServiceManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    final RemoteServiceManager service;
    final ResultCallback callback;

    @Override
    public void onNext(Object result) {
        handleActivationCheck((Boolean) result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        service.handleError(e, callback, "during Login->CheckActivation");
    }

    public void handleActivationCheck(Boolean result) {
        L.debug("BusinessLogicRemoteComm", "onNext");
        // The Boolean reaches the callback unchanged, so false (account not activated) is still
        // reported through onSuccess, not onError.
        callback.onSuccess(result, DataStatus.VALID);
    }
}
