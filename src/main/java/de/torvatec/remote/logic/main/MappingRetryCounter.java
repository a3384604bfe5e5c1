/*
 * Pairs each mapping error with its attempt index from MappingRetryHandler's range so
 * MappingRetryDelay can decide on a retry; the first error carries index 0.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import rx.functions.Func2;

class MappingRetryCounter implements Func2<Throwable, Integer, Pair<Throwable, Integer>> {
    final MappingRetryHandler remoteServiceManager;

    MappingRetryCounter(MappingRetryHandler remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Pair<Throwable, Integer> call(Throwable e, Integer numRetries) {
        return new Pair<>(e, numRetries);
    }
}
