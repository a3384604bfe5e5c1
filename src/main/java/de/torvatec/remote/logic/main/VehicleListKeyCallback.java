package de.torvatec.remote.logic.main;

import java.util.List;

import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleListKeyCallback implements ResultCallback<List<String>, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    VehicleListKeyCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The result must hold at least two entries: index 0 is the language and index 1 the
     * market. Shorter lists throw.
     */
    @Override
    public void onSuccess(List<String> result, DataStatus status) {
        final String accountId = result.get(0);
        // get last name
        final String lastName = result.get(1);
        owner.remoteStore.checkActivation(accountId, lastName, callback);
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
