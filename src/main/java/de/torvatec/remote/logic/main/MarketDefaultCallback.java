package de.torvatec.remote.logic.main;

import android.util.Log;

import com.torvatec.experimental.model.pojos.gcdm.Market;

import de.torvatec.remote.logic.callback.ResultCallback;

class MarketDefaultCallback implements ResultCallback<Market, ServiceError> {

    private static final String LOG_TAG = "BusinessLogic";

    final BusinessLogic owner;
    final ResultCallback callback;

    MarketDefaultCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Market result, DataStatus status) {
        // A missing market falls back to "DE" marked INVALID, so callers can tell it is a default.
        if (result == null) {
            Log.e(LOG_TAG, "Cant load market - Maybe user did not register with on this device?");
            callback.onSuccess(new Market("DE"), DataStatus.INVALID);
        } else {
            callback.onSuccess(result, status);
        }
    }

    /**
     * Errors are logged and passed on to the caller.
     */
    @Override
    public void onError(ServiceError error) {
        Log.e(LOG_TAG, "Data corrupt?");
        callback.onError(error);
    }
}
