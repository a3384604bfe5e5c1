/*
 * Stores the market loaded for VehicleMappingVinActivity in the activity's market field, unless
 * the data status is INVALID.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.util.Log;

import com.torvatec.experimental.model.pojos.gcdm.Market;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class MarketLoadCallback implements ResultCallback<Market, ServiceError> {

    final VehicleMappingVinActivity activity;

    MarketLoadCallback(VehicleMappingVinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Market result, DataStatus dataStatus) {
        // A null status does not equal INVALID, so the result is still stored. An INVALID result
        // keeps the earlier market.
        if (!DataStatus.INVALID.equals(dataStatus)) {
            activity.market = result;
        }
    }

    @Override
    public void onError(ServiceError errorData) {
        // On failure it only logs, and the activity's market is left as it was.
        Log.e("MappingVinActivity", "Data corrupt?");
    }
}
