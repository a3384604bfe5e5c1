/*
 * Last fallback of the delete vehicle flow: it decides whether an error that survived the retries
 * still counts as a finished delete.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.android.common.util.L;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds error handling logic for delete vehicle flow.
 */
class DeleteErrorHandler implements Func1<Throwable, Observable<? extends RequestTokenResponse>> {

    final DeleteVehicleFlow flow;
    final RequestTokenResponse response;

    DeleteErrorHandler(DeleteVehicleFlow flow, RequestTokenResponse response) {
        this.flow = flow;
        this.response = response;
    }

    @Override
    public Observable<? extends RequestTokenResponse> call(Throwable t) {
        Observable<? extends RequestTokenResponse> publish;
        // Exact class match: only a plain Exception, as raised by VinCheckFunc or RetryDelayFunc,
        // becomes the original response; any other error, subclasses included, is passed on
        // unchanged.
        if (t.getClass().equals(Exception.class)) {
            L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 9);
            publish = Observable.just(response);
        } else {
            L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 10);
            publish = Observable.error(t);
        }
        return publish;

    }
}
