/*
 * Passes a loaded Language to the caller and puts a default in place of a missing one.
 */
package de.torvatec.remote.logic.main;

import android.util.Log;

import com.torvatec.experimental.model.pojos.gcdm.Language;

import de.torvatec.remote.logic.callback.ResultCallback;

class LanguageDefaultCallback implements ResultCallback<Language, ServiceError> {

    private static final String LOG_TAG = "BusinessLogic";

    final BusinessLogic owner;
    final ResultCallback callback;

    LanguageDefaultCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Language result, DataStatus status) {
        // A null result arriving as success means nothing was stored. The caller then gets new
        // Language("de") marked INVALID, so it can tell it has a default and not a stored value.
        if (result == null) {
            Log.e(LOG_TAG, "Cant load language - Maybe user did not register with on this device?");
            callback.onSuccess(new Language("de"), DataStatus.INVALID);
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
        // Errors do not get the default; only a null success does.
        callback.onError(error);
    }
}
