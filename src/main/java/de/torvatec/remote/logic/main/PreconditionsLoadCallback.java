/*
 * Handles the result of reloading preconditions and can fall back to an earlier copy. A non-null
 * result is saved to the local store and returned with its own status. A null result or an error
 * returns the fallback marked CACHED when one was given.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

class PreconditionsLoadCallback implements ResultCallback<MarketChangeRequest, ServiceError>{
    private static final String LOG_TAG = "BusinessLogic";

    final MarketChangeRequest fallback;
    final BusinessLogic owner;
    final ResultCallback callback;

    PreconditionsLoadCallback(BusinessLogic owner, MarketChangeRequest fallback, ResultCallback callback) {
        this.fallback = fallback;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MarketChangeRequest preconditions, DataStatus status) {
        // 1. Check non-null
        if(preconditions == null){
            if (fallback == null){
                // With no fallback, a null result still counts as success: the caller gets null
                // with the reload's status and must handle it.
                callback.onSuccess(preconditions, status);
            }
            else{
                callback.onSuccess(fallback, DataStatus.CACHED);
            }
        }
        // else we have a valid pre-condition object
        else {
            // The save is started before the caller is answered, so the cache holds the new object
            // by the time the caller acts on it.
            owner.localStore.savePreconditions(preconditions);
            callback.onSuccess(preconditions, status);
        }
    }

    @Override
    public void onError(ServiceError error) {
        L.warn(LOG_TAG, "Got error trying to load VehiclePreconditions.");
        if (fallback == null) {
            L.info(LOG_TAG, "No fallback for VehiclePreconditions available. Returning on error.");
            // The reload's own error is replaced by a new ServiceError with a fixed message, so
            // the caller never sees the original cause.
            callback.onError(new ServiceError("Could not load VehiclePreconditions."));
        } else{
            L.info(LOG_TAG, "Fallback for VehiclePreconditions available.");
            callback.onSuccess(fallback, DataStatus.CACHED);
        }
    }
}
