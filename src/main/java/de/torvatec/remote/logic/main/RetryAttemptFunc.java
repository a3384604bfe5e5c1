/*
 * Pairs each delete-vehicle error with its attempt number and flags whether that attempt is within
 * the limit of 12, which RetryDelayFunc uses to choose between waiting and giving up.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import de.torvatec.android.common.util.L;

import rx.functions.Func2;

/**
 * Holds retry attempt logic for delete vehicle flow.
 */
class RetryAttemptFunc implements Func2<Throwable, Integer, Pair<Throwable, Boolean>> {
    RetryAttemptFunc(DeleteRetryFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    final DeleteRetryFunc retryFunc;

    @Override
    public Pair<Throwable, Boolean> call(Throwable throwable, Integer integer) {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 5);
        return new Pair<>(throwable, integer <= 12);
    }
}
