/*
 * Reports the activation flag from isActivated to the caller with DataStatus.VALID. Unlike the
 * subscribers that use handleError, it logs an error with its stack trace and passes it on as a
 * ServiceError. That ServiceError holds the raw exception message, which may be null.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

class UserActivatedSubscriber extends Subscriber<Boolean> {
   final RemoteServiceManager manager;
   final ResultCallback callback;

   UserActivatedSubscriber(RemoteServiceManager manager, ResultCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onCompleted() {
   }

   @Override
   public void onError(Throwable e) {
      L.e(manager.logTag, "Error on check activation");
      L.printStackTrace(e);
      callback.onError(new ServiceError(e.getMessage()));
   }

   @Override
   public void onNext(Boolean aBoolean) {
      onActivationChecked(aBoolean);
   }

   public void onActivationChecked(Boolean aBoolean) {
      L.debug(manager.logTag, "User is activated: %B", aBoolean);
      callback.onSuccess(aBoolean, DataStatus.VALID);
   }
}
