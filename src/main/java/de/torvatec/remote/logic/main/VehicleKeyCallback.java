package de.torvatec.remote.logic.main;

import java.util.List;

import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleKeyCallback implements ResultCallback<List<String>, ServiceError> {

    final BusinessLogic owner;
    final String firstKey;
    final String secondKey;
    final ResultCallback callback;

    VehicleKeyCallback(BusinessLogic owner, String firstKey, String secondKey, ResultCallback callback) {
        this.owner = owner;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.callback = callback;
    }

    /**
     * The result must hold at least two entries: index 0 is the language and index 1 the
     * market. The two keys given at construction go first.
     */
    @Override
    public void onSuccess(List<String> result, DataStatus status) {
        final String privateKey = result.get(0);
        final String lastName = result.get(1);
        owner.remoteStore.authenticate(firstKey, secondKey, privateKey, lastName, callback);
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
