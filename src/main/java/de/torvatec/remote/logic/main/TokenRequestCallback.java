/*
 * Turns the reply to a token request into a true or false result. It is true only when the reply
 * is non-null and its mapping status is OK, and false otherwise. Errors pass through unchanged.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.remote.logic.callback.ResultCallback;

class TokenRequestCallback implements ResultCallback<RequestTokenResponse, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    TokenRequestCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestTokenResponse result, DataStatus status) {
        // The cached vehicle list is invalidated on every reply that arrives as success, OK or
        // not, and before the caller is answered.
        owner.localStore.invalidateVehicleList();

        if ((result != null) && (RequestTokenResponse.Status.OK.equals(result.mappingStatus))) {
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
