/*
 * Decides for each numbered error what the delete vehicle retry does next. Emitting a timer item
 * makes retryWhen resubscribe after ten seconds, while emitting an error ends the retries and
 * hands the error to DeleteErrorHandler.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import de.torvatec.android.common.util.L;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds retry delay logic for delete vehicle flow.
 */
class RetryDelayFunc implements Func1<Pair<Throwable, Boolean>, Observable<?>> {
    RetryDelayFunc(DeleteRetryFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    final DeleteRetryFunc retryFunc;

    @Override
    public Observable<?> call(Pair<Throwable, Boolean> p) {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle; Error is of class: %s", p.first.getClass().toString());
        Observable<Long> publisher;
        // Exact class test: anything other than a plain Exception, even a subclass, is rethrown
        // unchanged with no retry.
        if (!p.first.getClass().equals(Exception.class)) {
            L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 6);
            publisher = Observable.error(p.first);
        } else {
            if (p.second) {
                L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 7);
                publisher = Observable.timer(10L, TimeUnit.SECONDS);
            } else {
                L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 8);
                // Past the limit, a fresh plain Exception is raised, which DeleteErrorHandler
                // turns back into the original response.
                publisher = Observable.error(new Exception());
            }
        }
        return publisher;
    }
}
