/*
 * Forwards a loaded vehicle list to the caller. When that load fails, it reads the local store
 * instead, and VehicleListRetryCallback hands that read's result or error to the same caller.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleListForwardCallback implements ResultCallback<AccountData, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    VehicleListForwardCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccountData result, DataStatus status) {
        callback.onSuccess(result, status);
    }

    @Override
    public void onError(ServiceError error) {
        // The original error is dropped; only the outcome of the local read reaches the caller.
        owner.localStore.loadVehicleList(new VehicleListRetryCallback(this));
    }
}
