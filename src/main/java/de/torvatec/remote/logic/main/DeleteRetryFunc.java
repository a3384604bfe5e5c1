/*
 * Builds the retryWhen handler for the delete vehicle flow. Each error is numbered by
 * RetryAttemptFunc and then turned by RetryDelayFunc into either a ten-second wait, which
 * resubscribes, or a final error.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import de.torvatec.android.common.util.L;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds retry logic for delete vehicle flow.
 */
class DeleteRetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final DeleteVehicleFlow flow;

    DeleteRetryFunc(DeleteVehicleFlow flow) {
        this.flow = flow;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempt) {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 4);
        // Zipping with a range pairs each error with its attempt number, starting at 1 and going
        // up to 12.
        Observable<Pair<Throwable, Boolean>> attemptPublisher = attempt.zipWith(Observable.range(1, 12), new RetryAttemptFunc(this));

        return attemptPublisher.flatMap(new RetryDelayFunc(this));
    }
}
