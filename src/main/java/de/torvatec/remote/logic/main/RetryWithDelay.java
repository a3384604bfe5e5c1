/*
 * Serves as the retryWhen handler for remote-service activation changes. Errors are numbered 1 to
 * 10 and judged by RetryPredicate. RetryDelaySelector then turns each verdict into a five-second
 * delay or the final error.
 */
package de.torvatec.remote.logic.main;

import rx.Observable;
import rx.functions.Func1;

class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

   final RemoteServiceManager manager;
   /**
    * Written by RetryPredicate and read by RetryDelaySelector for the same error, since flatMap
    * handles each zipped verdict right after it is built.
    */
   Throwable lastError;

   RetryWithDelay(RemoteServiceManager manager) {
      super();
      this.manager = manager;
   }

   @Override
   public Observable<?> call(Observable<? extends Throwable> attempts) {
      return retryWithDelay(attempts);
   }

   public Observable<?> retryWithDelay(Observable<? extends Throwable> inputAttemps) {

      return inputAttemps.zipWith(Observable.range(1, 10), new RetryPredicate(this))
       .flatMap(new RetryDelaySelector(this));

   }
}
