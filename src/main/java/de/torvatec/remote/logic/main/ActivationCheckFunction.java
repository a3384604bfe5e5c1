/*
 * Checks one polled vehicle against the activation state ActivationCallback wants. A match passes
 * the container on unchanged. A mismatch becomes ActivateRemoteServicesForVehicleError, the only
 * error type ActivationRetryPredicate retries.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.ActivateRemoteServicesForVehicleError;
import com.torvatec.experimental.model.pojos.webapi.container.VehicleContainer;

import de.torvatec.remote.logic.models.VehicleMBR;

import rx.Observable;
import rx.functions.Func1;

class ActivationCheckFunction implements Func1<VehicleContainer, Observable<VehicleContainer>> {

   final ActivationCallback parent;

   ActivationCheckFunction(ActivationCallback parent) {
      this.parent = parent;
   }

   @Override
   public Observable<VehicleContainer> call(VehicleContainer vehicleContainer) {
      return checkVehicleActivated(vehicleContainer);
   }

   public Observable<VehicleContainer> checkVehicleActivated(VehicleContainer vehicleContainer) {
      // For example, when activating is true and hasRemoteServicesActivated still returns false,
      // the emitted error makes retryWhen fetch the vehicle again five seconds later.
      return VehicleMBR.hasRemoteServicesActivated(vehicleContainer.vehicle) == parent.activating ? Observable.just(vehicleContainer) : Observable.error(new ActivateRemoteServicesForVehicleError());
   }
}
