/*
 * Decides whether the post-token vehicle lookup is retried: only an error whose class is exactly
 * Exception, the kind VehicleByVinFinder emits when the VIN is missing, can be retried, and only
 * while the paired flag is true, after a 10-second timer.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class PostTokenRetryDelay implements Func1 {
    final PostTokenRetryHandler remoteServiceManager;


    PostTokenRetryDelay(PostTokenRetryHandler remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;

    }


    @Override
    public Object call(Object o) {
        return retryDelay((Pair<Throwable, Boolean>) o);
    }


    public Observable<?> retryDelay(Pair<Throwable, Boolean> pair) {
        // getClass().equals matches the exact class, so any subclass of Exception is re-emitted at
        // once and never retried.
        if (!pair.first.getClass().equals(Exception.class)) {
            return Observable.error(pair.first);
        }

        if (pair.second) {
            return Observable.timer(10L, TimeUnit.SECONDS);
        } else {
            return Observable.error(pair.first);
        }
    }
}
