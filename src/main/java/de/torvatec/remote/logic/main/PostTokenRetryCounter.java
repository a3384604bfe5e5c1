package de.torvatec.remote.logic.main;

import android.util.Pair;

import rx.functions.Func2;

/**
 * Pairs each error with a flag saying whether its attempt index is below 12, the last one.
 */
class PostTokenRetryCounter implements Func2<Throwable, Integer, Pair<Throwable, Boolean>> {
    final PostTokenRetryHandler remoteServiceManager;

    PostTokenRetryCounter(PostTokenRetryHandler remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Pair<Throwable, Boolean> call(Throwable e, Integer numRetries) {
        // For example, attempt 5 yields true.
        return new Pair<>(e, numRetries < 12);
    }
}
