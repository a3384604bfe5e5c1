/*
 * Decides whether cached preconditions for a VIN can be returned or must be reloaded. Missing
 * data, or an error reading the cache, reloads through BusinessLogic.updateVehicleData with no
 * fallback. INVALID data reloads with the stale object passed along. Any other result goes back to
 * the caller unchanged.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

class PreconditionsCacheCallback implements ResultCallback<MarketChangeRequest, ServiceError>{

    private static final String LOG_TAG = "BusinessLogic";

    final BusinessLogic owner;
    final String vin;
    final ResultCallback callback;

    PreconditionsCacheCallback(BusinessLogic owner, String vin, ResultCallback callback) {
        this.owner = owner;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MarketChangeRequest preconditions, DataStatus status) {
        // 1. Check non-null
        if (preconditions == null) {
            L.info(LOG_TAG, "Could not get any cached VehiclePreconditions, need to reload them.");
            owner.updateVehicleData(vin, null, callback);
        }
        // 2. Check validity
        else if(status.equals(DataStatus.INVALID)) {
            L.info(LOG_TAG, "VehiclePreconditions are marked INVALID. Trying to reload them.");
            // Unlike the null passed above, the stale object is handed on here, so the reload has
            // something to fall back to.
            owner.updateVehicleData(vin, preconditions, callback);
        }
        // Else we have no cache issue -> return the cached pre-conditions
        else{
            L.info(LOG_TAG, "Got valid preconditions.");
            // Any status other than INVALID, such as VALID or CACHED, reaches this branch.
            callback.onSuccess(preconditions, status);
        }
    }

    @Override
    public void onError(ServiceError error) {
        L.warn(LOG_TAG, "Error trying to get Preconditions from cache. Trying to reload.");
        // A cache error is not passed to the caller; it starts the same fallback-free reload as a
        // missing entry.
        owner.updateVehicleData(vin, null, callback);
    }
}
