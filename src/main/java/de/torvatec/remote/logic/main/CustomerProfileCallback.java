/*
 * Final step of the profile-key chain. After ProfileKeysCallback has the language and region, the
 * cached Customer is loaded and the account's mail address is used as the account id.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.gcdm.Customer;

import java.util.Arrays;

import de.torvatec.remote.logic.callback.ResultCallback;

class CustomerProfileCallback implements ResultCallback<Customer, ServiceError> {

    final ProfileKeysCallback parent;
    final String language;
    final String region;

    CustomerProfileCallback(ProfileKeysCallback parent, String language, String region) {
        this.parent = parent;
        this.language = language;
        this.region = region;
    }

    @Override
    public void onSuccess(Customer customer, DataStatus status) {
        // get account id
        final String accountId = customer.getAccount().getMail();
        // The list order is fixed: index 0 is the language, 1 the region and 2 the account id. The
        // DataStatus is that of the customer load only.
        parent.callback.onSuccess(Arrays.asList(language, region, accountId), status);
    }

    @Override
    public void onError(ServiceError error) {
        parent.callback.onError(error);
    }
}
