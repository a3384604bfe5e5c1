/*
 * Maps a fetched CustomerCredentials to true only when its status is ACTIVATED.
 * ProtectedAccountService.isActivated applies it to the user-account response.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.CustomerCredentials;

import rx.functions.Func1;

class ActivationStatusMapper implements Func1 {
    final ProtectedAccountService owner;

    ActivationStatusMapper(final ProtectedAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.isActivated((CustomerCredentials) o);
    }

    public Boolean isActivated(final CustomerCredentials customer) {
        // Comparing by reference is enough for enum constants, and a null status yields false.
        return Customer.ActivationStatus.ACTIVATED == customer.getStatus();
    }
}
