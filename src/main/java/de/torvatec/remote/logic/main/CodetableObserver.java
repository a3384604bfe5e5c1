/*
 * Receives the code table from the backend call and passes it unchanged to the callback marked
 * VALID. Errors go to the service's shared error handler with a code table label, and completion
 * is only logged.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.Codetable;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that passes the result of the call for Code Table to the callback.
 */
class CodetableObserver extends Subscriber {
    CodetableObserver(RemoteServiceManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    final RemoteServiceManager service;
    final ResultCallback callback;

    @Override
    public void onNext(Object result) {
        // An item that is not a Codetable fails this cast before reaching the callback.
        handleCodetable((Codetable) result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "Completed call for Codetables.");
    }

    @Override
    public void onError(Throwable e) {
        service.handleError(e, callback, "When calling for codetables");
    }

    public void handleCodetable(Codetable codetable) {
        L.debug("BusinessLogicRemoteComm", "Received codetable object.");
        callback.onSuccess(codetable, DataStatus.VALID);
    }
}
