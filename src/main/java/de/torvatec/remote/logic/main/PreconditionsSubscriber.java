/*
 * Hands the MarketChangeRequest fetched by getVehiclePreconditions to the caller with
 * DataStatus.VALID. Errors go through RemoteServiceManager.handleError tagged with the phase name,
 * so the caller receives the translated message rather than the raw exception. onCompleted adds
 * nothing because the value is delivered in onNext.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;

import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

class PreconditionsSubscriber extends Subscriber<MarketChangeRequest> {

   final RemoteServiceManager manager;
   final ResultCallback<MarketChangeRequest, ServiceError> callback;

   PreconditionsSubscriber(final RemoteServiceManager manager, ResultCallback<MarketChangeRequest, ServiceError> callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onCompleted() {
   }

   @Override
   public void onError(Throwable e) {
      manager.handleError(e, callback, "getVehiclePreconditions");

   }

   @Override
   public void onNext(MarketChangeRequest markeChangeRequest) {
      deliverPreconditions(markeChangeRequest);
   }

   public void deliverPreconditions(MarketChangeRequest markeChangeRequest) {
      callback.onSuccess(markeChangeRequest, DataStatus.VALID);
   }
}
