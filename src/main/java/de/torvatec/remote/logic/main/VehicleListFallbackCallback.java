/*
 * Receives the remote vehicle list fetched after a missing or INVALID cache entry, and forwards
 * the list and its status to the parent's outer callback.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleListFallbackCallback implements ResultCallback<AccountData, ServiceError> {

    final AccountData fallback;
    final VehicleListCacheCallback parent;

    VehicleListFallbackCallback(VehicleListCacheCallback parent, AccountData fallback) {
        this.parent = parent;
        this.fallback = fallback;
    }

    @Override
    public void onSuccess(AccountData result, DataStatus status) {
        parent.callback.onSuccess(result, status);
    }

    @Override
    public void onError(ServiceError error) {
        // A remote error is not passed on. The caller gets the cached fallback marked INVALID,
        // which is null when the cache held nothing.
        parent.callback.onSuccess(fallback, DataStatus.INVALID);
    }
}
