/*
 * Handles the codetable load started in onCreate. On success it stores the codetable first; on
 * either outcome it then calls buildForm, so the form is still built without labels.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import com.torvatec.experimental.model.pojos.api.Codetable;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class CodetableLoadCallback implements ResultCallback<Codetable, ServiceError> {

    final VehicleMappingProfileCompletionActivity activity;

    CodetableLoadCallback(VehicleMappingProfileCompletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Codetable result, DataStatus dataStatus) {
        // Stored whatever the data status, and before buildForm, because createEnumField reads it
        // to look up labels.
        activity.codetable = result;
        activity.buildForm();
    }

    @Override
    public void onError(ServiceError errorData) {
        L.warn("VehicleMappingProfileCompletionActivity", "Could not load codetables.");
        // We can still do something useful.
        activity.buildForm();
    }
}
