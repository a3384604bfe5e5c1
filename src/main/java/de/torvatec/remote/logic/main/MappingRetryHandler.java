/*
 * Builds the notification stream that retryWhen uses for vehicle mapping by zipping errors with
 * indices and handing each pair to MappingRetryDelay.
 */
package de.torvatec.remote.logic.main;

import rx.Observable;
import rx.functions.Func1;

class MappingRetryHandler implements Func1 {

    final PreconditionCallback remoteServiceManager;

    MappingRetryHandler(PreconditionCallback remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Object call(Object o) {
        return buildRetryObservable((Observable) o);
    }


    public Observable<?> buildRetryObservable(Observable<? extends Throwable> errors) {
        // The range yields indices 0 to 6, so the seventh error gets index 6, which
        // MappingRetryDelay rejects; a persistent 403 thus allows at most six retries, each after
        // ten seconds.
        return errors
                .zipWith(Observable.range(0, 7), new MappingRetryCounter(this))
                .flatMap(new MappingRetryDelay(this));
    }
}
