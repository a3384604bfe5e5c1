/*
 * Finishes loading an access token. A non-null token starts the user services through the remote
 * store with the owner's context and reports true.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import de.torvatec.remote.logic.callback.ResultCallback;

class TokenSaveCallback implements ResultCallback<AccessToken, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    TokenSaveCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccessToken result, DataStatus status) {
        if (result != null) {
            owner.remoteStore.initUserServices(owner.context, result);
            callback.onSuccess(true, status);
        } else {
            // A missing token is reported as an error, not as false, so callers handle it the same
            // way as a failed load.
            callback.onError(new ServiceError("Can't load token!"));
        }
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
