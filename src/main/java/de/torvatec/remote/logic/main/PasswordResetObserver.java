/*
 * Receives the outcome of a password reset request and reports it to the callback marked VALID.
 * Errors go to the service's shared error handler with a password reset label.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that analyses the result of call for password reset.
 */
class PasswordResetObserver extends Subscriber {
    PasswordResetObserver(RemoteServiceManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    final RemoteServiceManager service;
    final ResultCallback callback;

    @Override
    public void onNext(Object result) {
        // Void has no instances, so the only item that passes this cast is null, and that null is
        // what onSuccess receives.
        handlePasswordReset((Void) result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "Completed request for password reset.");
    }

    @Override
    public void onError(Throwable e) {
        service.handleError(e, callback, "While requesting password reset");
    }

    public void handlePasswordReset(Void result) {
        L.debug("BusinessLogicRemoteComm", "Got result when requesting password reset.");
        callback.onSuccess(result, DataStatus.VALID);
    }
}
