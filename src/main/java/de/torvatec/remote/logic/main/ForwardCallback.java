package de.torvatec.remote.logic.main;

import de.torvatec.remote.logic.callback.ResultCallback;

class ForwardCallback implements ResultCallback<Void, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    ForwardCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The result carries nothing. Success only starts the token refresh, which then answers the
     * original callback directly.
     */
    @Override
    public void onSuccess(Void result, DataStatus status) {
        owner.remoteStore.refreshCache(callback);
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
