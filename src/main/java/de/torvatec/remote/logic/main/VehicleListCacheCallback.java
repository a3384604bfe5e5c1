/*
 * First step of loading the vehicle list. A cached list that is present and not INVALID goes
 * straight to the caller; otherwise the list is fetched remotely. A missing or INVALID entry is
 * fetched with the cached value kept as a fallback. A cache error is fetched with a passthrough
 * that forwards the remote result or error unchanged.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleListCacheCallback implements ResultCallback<AccountData, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    VehicleListCacheCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccountData result, DataStatus status) {
        if (result == null || status == DataStatus.INVALID) {
            owner.remoteStore.getVehicleList(new VehicleListFallbackCallback(this, result));

        } else {
            callback.onSuccess(result, status);
        }
    }

    @Override
    public void onError(ServiceError error) {
        owner.remoteStore.getVehicleList(new VehicleListPassthroughCallback(this));
    }
}
