/*
 * Stores the language loaded for VehicleMappingVinActivity in the activity's language field,
 * unless the data status is INVALID.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.util.Log;

import com.torvatec.experimental.model.pojos.gcdm.Language;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class LanguageLoadCallback implements ResultCallback<Language, ServiceError> {

    final VehicleMappingVinActivity activity;

    LanguageLoadCallback(VehicleMappingVinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Language result, DataStatus dataStatus) {
        // A null status does not equal INVALID, so the result is still stored. An INVALID result
        // keeps the previous language.
        if (!DataStatus.INVALID.equals(dataStatus)) {
            activity.language = result;
        }
    }

    @Override
    public void onError(ServiceError errorData) {
        // On failure it only logs, and the activity keeps whatever language it had.
        Log.e("MappingVinActivity", "Data corrupt?");
    }
}
