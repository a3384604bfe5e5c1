/*
 * Bridges a Void observable to a ResultCallback. Success is reported with a null value when the
 * stream completes, so a call that emits nothing still succeeds. An error is passed on as a
 * ServiceError holding the raw exception message.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

class VoidSubscriber extends Subscriber<Void> {

   final RemoteServiceManager manager;
   final ResultCallback callback;

   VoidSubscriber(RemoteServiceManager manager, ResultCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onCompleted() {
      callback.onSuccess(null, DataStatus.VALID);
   }

   @Override
   public void onError(Throwable e) {
      callback.onError(new ServiceError(e.getMessage()));
   }

   @Override
   public void onNext(Void aVoid) {
      onVoidResult(aVoid);
   }

   public void onVoidResult(Void aVoid) {
      // Success is reported in onCompleted.
   }
}
