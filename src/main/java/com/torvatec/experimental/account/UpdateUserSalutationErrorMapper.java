/*
 * Error handler for ProtectedAccountService.updateUserSalutation. The failure arrives as Object
 * through the raw Func1 call and is cast to Throwable. It is replaced by the Observable that
 * RestErrorMapper.toServiceError builds for UpdateUserSalutationError.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.UpdateUserSalutationError;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;

import rx.Observable;
import rx.functions.Func1;

class UpdateUserSalutationErrorMapper implements Func1 {
    final ProtectedAccountService owner;

    UpdateUserSalutationErrorMapper(final ProtectedAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends CustomerName> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, UpdateUserSalutationError.class);
    }
}
