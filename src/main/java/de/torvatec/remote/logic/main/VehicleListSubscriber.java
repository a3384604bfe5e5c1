/*
 * Receives the AccountData built by buildVehicleList, caches it in the session store and passes it
 * on; one known error becomes an empty result.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleListError;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.models.AccountData;

import rx.Subscriber;

class VehicleListSubscriber extends Subscriber<AccountData> {
   final RemoteServiceManager manager;
   final ResultCallback callback;

   VehicleListSubscriber(RemoteServiceManager manager, ResultCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onCompleted() {
      L.debug(manager.logTag, "Calling for vehicleMBRList completed.");
   }

   @Override
   public void onError(Throwable e) {
      // Matched with equals against the GetVehicleListError constant, so only that error counts;
      // it yields a new empty AccountData as a VALID success. Every other error goes through
      // handleError.
      if (GetVehicleListError.MISSING_USERID_ERROR.equals(e)) {
         L.debug(manager.logTag, "Suspecting empty vehicle list from error.");
         callback.onSuccess(new AccountData(), DataStatus.VALID);
      }
      else {
         manager.handleError(e, callback, "During getVehicleList");
      }
   }

   @Override
   public void onNext(AccountData accountData) {
      onVehicleList(accountData);
   }

   public void onVehicleList(AccountData accountData) {
      L.debug(manager.logTag, "Received VehicleMBRList ; %s", accountData == null ? "null" : "size: " + accountData.getVehicles().size());
      // Cached before the callback, so code reacting to it reads the new list; a null accountData
      // is saved and passed on as well.
      manager.sessionStore.saveVehicleList(accountData);
      callback.onSuccess(accountData, DataStatus.VALID);
   }
}
