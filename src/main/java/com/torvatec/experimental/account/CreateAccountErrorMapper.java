/*
 * Error handler for the user-account lookup in ProtectedAccountService.isActivated. The failure
 * arrives as Object and is cast to Throwable. It is replaced by the Observable
 * RestErrorMapper.toServiceError builds with CreateAccountError, ahead of ActivationStatusMapper
 * in the chain.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.accountservice.CreateAccountError;
import com.torvatec.experimental.model.pojos.gcdm.CustomerCredentials;

import rx.Observable;
import rx.functions.Func1;

class CreateAccountErrorMapper implements Func1 {
    final ProtectedAccountService owner;

    CreateAccountErrorMapper(final ProtectedAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends CustomerCredentials> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, CreateAccountError.class);
    }
}
