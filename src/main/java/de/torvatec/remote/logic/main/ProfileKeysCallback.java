/*
 * Middle step of a profile-key lookup. It takes the language and region from a list result, then
 * loads the cached customer with a CustomerProfileCallback that adds the account id and answers
 * this object's callback.
 */
package de.torvatec.remote.logic.main;

import java.util.List;

import de.torvatec.remote.logic.callback.ResultCallback;

class ProfileKeysCallback implements ResultCallback<List<String>, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    ProfileKeysCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<String> result, DataStatus status) {
        // get region and language
        final String language = result.get(0);
        // The list needs at least two entries. A shorter one makes get throw
        // IndexOutOfBoundsException before the customer is loaded.
        final String region = result.get(1);
        owner.localStore.loadCustomer(new CustomerProfileCallback(this, language, region));
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
