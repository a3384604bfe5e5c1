/*
 * Turns a successful remote-service activation change into a confirmed one. onSuccess polls the
 * vehicle, and ActivationCheckFunction fails each poll until the stored activation flag equals the
 * target state. ActivationRetryFunction retries that failure every five seconds, and
 * ActivationPollSubscriber finally reports the original response. Errors from the change request
 * itself go straight to the wrapped callback.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;

import de.torvatec.remote.logic.callback.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ActivationCallback implements ResultCallback<ChangeRemoteServiceActivationResponse, ServiceError> {
   final RemoteServiceManager manager;
   final ResultCallback callback;
   /**
    * Passed to getVehicle for every poll; changeRemoteService fills it with its userId argument.
    */
   final String vin;
   final boolean activating;

   ActivationCallback(RemoteServiceManager manager, String vin, boolean activating, ResultCallback callback) {
      this.manager = manager;
      this.vin = vin;
      this.activating = activating;
      this.callback = callback;
   }

   @Override
   public void onSuccess(final ChangeRemoteServiceActivationResponse pending, DataStatus dataStatus) {
      // The pending response is handed to the subscriber instead of being reported now, so the
      // caller hears of success only after the vehicle reflects the change; dataStatus is not
      // used.
      manager.remoteServiceApi.getVehicle(vin).subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .flatMap(new ActivationCheckFunction(this))
       .retryWhen(new ActivationRetryFunction(this))
       .subscribe(new ActivationPollSubscriber(this, pending));
   }

   @Override
   public void onError(ServiceError inError) {
      callback.onError(inError);
   }


}
