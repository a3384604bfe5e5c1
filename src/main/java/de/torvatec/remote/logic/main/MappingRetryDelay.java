/*
 * Decides for each error-and-index pair whether vehicle mapping is retried: only a RestError with
 * HTTP code 403 and an index below 6 yields a 10-second timer, whose emission makes retryWhen
 * resubscribe. Any other error, or a 403 at index 6, is re-emitted and ends the retries.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import com.torvatec.experimental.exceptions.gcdm.RestError;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class MappingRetryDelay implements Func1 {

    final MappingRetryHandler remoteServiceManager;

    MappingRetryDelay(MappingRetryHandler remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }


    @Override
    public Object call(Object o) {
        return retryDelay((Pair<Throwable, Integer>) o);
    }


    public Observable<?> retryDelay(Pair<Throwable, Integer> pair) {
        if (!(pair.first instanceof RestError)
                || ((RestError) pair.first).httpCode != 403
                || pair.second >= 6) {
            return Observable.error(pair.first);
        }

        return Observable.timer(10L, TimeUnit.SECONDS);
    }
}
