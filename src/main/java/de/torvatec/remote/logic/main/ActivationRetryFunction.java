/*
 * Builds the retryWhen handler for the activation poll. Each error is numbered 1 to 24 by zipping
 * with a range and judged by ActivationRetryPredicate. ActivationDelayFunction then turns the
 * verdict into a delay or a final error.
 */
package de.torvatec.remote.logic.main;

import rx.Observable;
import rx.functions.Func1;

class ActivationRetryFunction implements Func1<Observable<? extends Throwable>, Observable<?>> {
   final ActivationCallback parent;

   ActivationRetryFunction(ActivationCallback parent) {
      this.parent = parent;
   }

   @Override
   public Observable<?> call(Observable<? extends Throwable> err) {
      return createRetryHandler(err);
   }

   public Observable<?> createRetryHandler(Observable<? extends Throwable> err) {
      return err.zipWith(Observable.range(1, 24), new ActivationRetryPredicate(this))
       .flatMap(new ActivationDelayFunction(this));
   }
}
