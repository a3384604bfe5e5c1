/*
 * Replaces one vehicle in loaded account data with an updated VehicleMBR of the same VIN: the
 * first entry with an equal VIN is overwritten in the list returned by getVehicles, the account
 * data is saved to the session store, and the search stops. If no VIN matches, nothing is saved; a
 * load error is only logged and goes no further.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

class VehicleMbrListUpdater implements ResultCallback<AccountData, ServiceError> {
    final RemoteServiceManager remoteServiceManager;
    final VehicleMBR newVehicle;

    VehicleMbrListUpdater(RemoteServiceManager remoteServiceManager,
                          VehicleMBR mbr) {
        this.remoteServiceManager = remoteServiceManager;
        this.newVehicle = mbr;
    }

    @Override
    public void onSuccess(AccountData accountData, DataStatus status) {
            for( int i = 0 ; i < accountData.getVehicles().size() ;i++ ) {
                if (accountData.getVehicles().get(i).getVin().equals(newVehicle.getVin())) {
                    accountData.getVehicles().set(i, newVehicle);
                    remoteServiceManager.sessionStore.saveVehicleList(accountData);
                    break;
                }
            }
    }

    @Override
    public void onError(ServiceError serviceError) {
        L.d("BusinessLogicRemoteComm",
                                "Could not retrieve VehicleMBRList. Why? Error: %s", serviceError.getErrorMessage());
    }
}
