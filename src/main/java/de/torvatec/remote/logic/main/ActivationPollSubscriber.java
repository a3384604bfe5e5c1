/*
 * Ends the activation poll. A matching vehicle is saved to the session cache, and the caller gets
 * the change response that ActivationCallback received. A failure left after the retries run out
 * is converted by RemoteServiceManager.handleError.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;
import com.torvatec.experimental.model.pojos.webapi.container.VehicleContainer;

import de.torvatec.android.common.util.L;

import rx.Subscriber;

class ActivationPollSubscriber extends Subscriber<VehicleContainer> {
   final ActivationCallback parent;
   final ChangeRemoteServiceActivationResponse response;

   ActivationPollSubscriber(ActivationCallback parent, ChangeRemoteServiceActivationResponse response) {
      super();
      this.parent = parent;
      this.response = response;
   }

   @Override
   public void onCompleted() {
      L.debug(parent.manager.logTag, "Completed vehicle polling after Remote Service change.");
   }

   @Override
   public void onError(Throwable e) {
      parent.manager.handleError(e, parent.callback, "while polling vehicle data after Remote Service change.");
      L.printStackTrace(e);
   }

   @Override
   public void onNext(VehicleContainer vehicleContainer) {
      onPollSuccess(vehicleContainer);
   }

   public void onPollSuccess(VehicleContainer vehicleContainer) {
      L.debug(parent.manager.logTag, "Successfully polled updated vehicle after Remote Service change.");
      // Saving before notifying means the cached vehicle already carries the new activation state
      // when the callback runs.
      parent.manager.sessionStore.saveVehicle(vehicleContainer.vehicle);
      // The original change response is returned, not the polled vehicle, and it is always marked
      // VALID.
      parent.callback.onSuccess(response, DataStatus.VALID);
   }
}
