/*
 * Turns each RetryPredicate verdict into the retry signal for changeRemoteServiceActivation. True
 * waits five seconds and then resubscribes. False emits the error RetryPredicate stored in
 * lastError just before, ending the retries.
 */
package de.torvatec.remote.logic.main;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelaySelector implements Func1<Boolean, Observable<?>> {
   final RetryWithDelay retry;

   RetryDelaySelector(RetryWithDelay retry) {
      super();
      this.retry = retry;
   }

   @Override
   public Observable<?> call(Boolean aBoolean) {
      return delayForRetry(aBoolean);
   }

   public Observable<?> delayForRetry(Boolean aBoolean) {
      return aBoolean ? Observable.timer(5L, TimeUnit.SECONDS) : Observable.error(retry.lastError);
   }
}
