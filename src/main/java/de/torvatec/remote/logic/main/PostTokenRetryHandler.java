/*
 * Builds the retryWhen notification stream for the post-token vehicle lookup, zipping errors with
 * indices and handing each pair to PostTokenRetryDelay.
 */
package de.torvatec.remote.logic.main;

import rx.Observable;
import rx.functions.Func1;

class PostTokenRetryHandler implements Func1 {
    final TokenResponseMapper remoteServiceManager;

    PostTokenRetryHandler(TokenResponseMapper remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Object call(Object o) {
        return buildRetryObservable((Observable) o);

    }

    public Observable<?> buildRetryObservable(Observable<? extends Throwable> errors) {
        // Indices run 1 to 12 and PostTokenRetryCounter flags only indices below 12, so a VIN that
        // never appears is retried eleven times, ten seconds apart, and the twelfth error ends the
        // stream.
        return errors
                .zipWith(Observable.range(1, 12), new PostTokenRetryCounter(this))
                .flatMap(new PostTokenRetryDelay(this));
    }
}
