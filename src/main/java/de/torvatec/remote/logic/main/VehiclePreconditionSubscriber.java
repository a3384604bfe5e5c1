/*
 * Second stage of getVehicleTypeForVin. A true precondition result starts a vehicle-type request
 * whose VehicleTypeSubscriber reports through this subscriber's callback. A false result fails
 * with the localized mapping error text, and errors before that point go through handleError.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.remote.resources.StringIds;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class VehiclePreconditionSubscriber extends Subscriber<Boolean> {
   final RemoteServiceManager manager;
   final ResultCallback callback;
   final String vehicleId;

   VehiclePreconditionSubscriber(RemoteServiceManager manager, ResultCallback callback, String vehicleId) {
      super();
      this.manager = manager;
      this.callback = callback;
      this.vehicleId = vehicleId;
   }

   @Override
   public void onCompleted() {
      L.debug(manager.logTag, "Completed call for vehicle precondition");
   }

   @Override
   public void onError(Throwable e) {
      manager.handleError(e, callback, "During get vehicle precondition");
   }

   @Override
   public void onNext(Boolean aBoolean) {
      onPreconditionChecked(aBoolean);
   }

   public void onPreconditionChecked(Boolean aBoolean) {
      L.debug(manager.logTag, "Vehicle not yet mapped to account: %B", aBoolean);
      if (aBoolean) {
         // The nested request subscribes on a new thread and delivers on the main thread, reusing
         // the vehicleId stored at construction.
         manager.remoteServiceApi.getVehicleTypes(vehicleId)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new VehicleTypeSubscriber(this));
      }
      else {
         // The message text comes from Android string resources through the manager's Context.
         callback.onError(new ServiceError(manager.context.getString(StringIds.SID_CE_COMMON_MAPPING_ERROR_INFO_EXISTS)));
      }
   }
}
