/*
 * Last stage of getVehicleTypeForVin. Only the first VehicleType in the returned array is checked
 * against the accepted brands, and it is passed on as VALID when accepted. Otherwise the caller
 * gets a fixed ServiceError text, and errors from the type request go through handleError.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.VehicleType;

import de.torvatec.android.common.util.L;

import rx.Subscriber;

class VehicleTypeSubscriber extends Subscriber<VehicleType[]> {
   final VehiclePreconditionSubscriber parent;

   VehicleTypeSubscriber(VehiclePreconditionSubscriber parent) {
      super();
      this.parent = parent;
   }

   @Override
   public void onCompleted() {
      L.debug(parent.manager.logTag, "Completed call for vehicle type");
   }

   @Override
   public void onError(Throwable e) {
      parent.manager.handleError(e, parent.callback, "During get vehicletype");
   }

   @Override
   public void onNext(VehicleType[] vehicleTypes) {
      onVehicleTypes(vehicleTypes);
   }

   public void onVehicleTypes(VehicleType[] vehicleTypes) {
      if (parent.manager.isBmwBrand(vehicleTypes[0])) {
         parent.callback.onSuccess(vehicleTypes[0], DataStatus.VALID);
      }
      else {
         parent.callback.onError(new ServiceError("Vehicle Type is not of brand Contoso or ContosoI"));
      }
   }
}
