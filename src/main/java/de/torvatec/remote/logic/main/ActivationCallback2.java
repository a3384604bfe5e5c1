/*
 * Turns the reply to a change of Remote Service activation for one VIN into a true or false
 * result. An OK status stores the customer key for that VIN through the owning BusinessLogic and
 * reports true. Any other status reports false with the same DataStatus, and errors pass straight
 * through.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

class ActivationCallback2 implements ResultCallback<ChangeRemoteServiceActivationResponse, ServiceError> {

    private static final String LOG_TAG = "BusinessLogic";

    final BusinessLogic owner;
    final String vin;
    final ResultCallback callback;

    ActivationCallback2(BusinessLogic owner, String vin, ResultCallback callback) {
        this.owner = owner;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ChangeRemoteServiceActivationResponse result, DataStatus status) {
        L.info(LOG_TAG, "Received Remote Service activation status: %s", result.getStatus());
        // The constant is on the left, so a null status takes the false branch instead of
        // throwing.
        if (ChangeRemoteServiceActivationResponse.Status.OK.equals(result.getStatus())) {
            owner.storeCustomerKey(vin);
            callback.onSuccess(true, status);
        } else {
            callback.onSuccess(false, status);
        }
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
