/*
 * Error handler for PublicAccountService.requestPasswordReset. The raw Func1 call casts the
 * failure to Throwable. mapError then substitutes RestErrorMapper.toServiceError's Observable for
 * RequestPasswordResetError, typed Void like the original call.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.accountservice.RequestPasswordResetError;

import rx.Observable;
import rx.functions.Func1;

class RequestPasswordResetErrorMapper implements Func1 {
    final PublicAccountService owner;

    RequestPasswordResetErrorMapper(final PublicAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends Void> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, RequestPasswordResetError.class);
    }
}
