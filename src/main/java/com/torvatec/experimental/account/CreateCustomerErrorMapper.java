/*
 * Error handler for PublicAccountService.createAccount. It casts the failure to Throwable and
 * returns RestErrorMapper.toServiceError's Observable for CreateAccountError.
 * CreateAccountErrorMapper uses the same error class for the user-account lookup.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.accountservice.CreateAccountError;
import com.torvatec.experimental.model.pojos.gcdm.Customer;

import rx.Observable;
import rx.functions.Func1;

class CreateCustomerErrorMapper implements Func1 {
    final PublicAccountService owner;

    CreateCustomerErrorMapper(final PublicAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends Customer> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, CreateAccountError.class);
    }
}
