/*
 * Used after a failed cache read for the vehicle list. It forwards the remote fetch's list and
 * status, or its error, unchanged to the outer callback of its VehicleListCacheCallback parent,
 * with no fallback.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleListPassthroughCallback implements ResultCallback<AccountData, ServiceError> {

    final VehicleListCacheCallback parent;

    VehicleListPassthroughCallback(VehicleListCacheCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(AccountData result, DataStatus status) {
        parent.callback.onSuccess(result, status);
    }

    @Override
    public void onError(ServiceError error) {
        parent.callback.onError(error);
    }
}
