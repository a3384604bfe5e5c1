/*
 * Decides whether a poll error is retried: only ActivateRemoteServicesForVehicleError on attempts
 * 1 to 23. The 24th such error, or any other error type at once, is passed on. That allows 24
 * fetches with 23 five-second waits, about 115 seconds.
 */
package de.torvatec.remote.logic.main;

import android.util.Pair;

import com.torvatec.experimental.exceptions.ActivateRemoteServicesForVehicleError;

import rx.functions.Func2;

class ActivationRetryPredicate implements Func2<Throwable, Integer, Pair<Boolean, Throwable>> {
   final ActivationRetryFunction parent;

   ActivationRetryPredicate(ActivationRetryFunction parent) {
      this.parent = parent;
   }

   @Override
   public Pair<Boolean, Throwable> call(Throwable throwable, Integer integer) {

      return new Pair<>(throwable instanceof ActivateRemoteServicesForVehicleError && integer != 24, throwable);
   }
}
