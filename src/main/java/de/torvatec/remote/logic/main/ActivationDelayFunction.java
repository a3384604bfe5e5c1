/*
 * Turns each verdict from ActivationRetryPredicate into the retry signal. A true verdict gives a
 * five-second timer whose tick makes retryWhen resubscribe. A false verdict gives an error
 * carrying the original throwable, which ends the retries and reaches
 * ActivationPollSubscriber.onError.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class ActivationDelayFunction implements Func1<Pair<Boolean, Throwable>, Observable<?>> {
   final ActivationRetryFunction parent;

   ActivationDelayFunction(ActivationRetryFunction parent) {
      this.parent = parent;
   }

   @Override
   public Observable<?> call(Pair<Boolean, Throwable> pair) {
      return createDelayOnResult(pair);
   }

   public Observable<?> createDelayOnResult(Pair<Boolean, Throwable> pair) {
      return pair.first ? Observable.timer(5L, TimeUnit.SECONDS) : Observable.error(pair.second);
   }
}
