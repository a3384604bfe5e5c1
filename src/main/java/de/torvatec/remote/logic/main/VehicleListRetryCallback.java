/*
 * Last step of the vehicle-list load after a failed first load. It passes the local store's list
 * and status, or its error, unchanged to the outer callback held by its VehicleListForwardCallback
 * parent.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleListRetryCallback implements ResultCallback<AccountData, ServiceError> {

    final VehicleListForwardCallback parent;

    VehicleListRetryCallback(VehicleListForwardCallback parent) {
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
