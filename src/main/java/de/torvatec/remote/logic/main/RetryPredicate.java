/*
 * Records each error in the shared lastError and allows a retry only for a RestError with HTTP 403
 * on attempts 1 to 9. The tenth 403, or any other error at once, ends the retries.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.gcdm.RestError;

import rx.functions.Func2;

class RetryPredicate implements Func2<Throwable, Integer, Boolean> {
   final RetryWithDelay retry;

   RetryPredicate(RetryWithDelay retry) {
      super();
      this.retry = retry;
   }

   @Override
   public Boolean call(Throwable throwable, Integer integer) {
      retry.lastError = throwable;
      return retry.lastError instanceof RestError && ((RestError) retry.lastError).httpCode == 403 && integer != 10 ? true : false;
   }
}
