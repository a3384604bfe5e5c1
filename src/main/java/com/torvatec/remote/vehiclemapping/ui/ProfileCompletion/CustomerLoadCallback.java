/*
 * Stores the loaded customer in the profile completion activity so prefillField can use it. It
 * never rebuilds the form, so prefilling only sees it if it is set before buildForm runs.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import com.torvatec.experimental.model.pojos.gcdm.Customer;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class CustomerLoadCallback implements ResultCallback<Customer, ServiceError> {

    final VehicleMappingProfileCompletionActivity activity;

    CustomerLoadCallback(VehicleMappingProfileCompletionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Customer result, DataStatus dataStatus) {
        // Stored whatever the data status.
        activity.customer = result;
    }

    @Override
    public void onError(ServiceError errorData) {
        // After a failure, customer stays null. prefillField then leaves the email empty and takes
        // first and last names from missingAttributes.
        L.warn("VehicleMappingProfileCompletionActivity", "Couldn't get customer: %s", errorData.getErrorMessage());
    }
}
