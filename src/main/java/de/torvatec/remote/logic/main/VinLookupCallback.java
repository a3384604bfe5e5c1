/*
 * Picks one vehicle out of loaded account data for the caller: the first VehicleMBR whose VIN
 * equals the requested one exactly is passed on with the same DataStatus, and if none matches the
 * caller gets a ServiceError instead. Load errors are forwarded unchanged, so the caller's
 * callback receives one result either way.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

class VinLookupCallback implements ResultCallback<AccountData, ServiceError> {
    final BusinessLogic businessLogic;
    final String vin;
    final ResultCallback callback;

    VinLookupCallback(BusinessLogic businessLogic,
                      String vin,
                      ResultCallback callback) {
        this.businessLogic = businessLogic;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccountData accountData, DataStatus dataStatus) {
        for (VehicleMBR vehicle : accountData.getVehicles()) {
            if (vehicle.getVin().equals(vin)) {
                callback.onSuccess(vehicle, dataStatus);
                return;
            }
        }
        callback.onError(new ServiceError("Vehicle could not be found in users available vehicle list"));
    }

    @Override
    public void onError(ServiceError serviceError) {
        callback.onError(serviceError);
    }
}
