/*
 * Error handler for AuthService.refreshToken. It casts the failure it receives as Object to
 * Throwable. It then returns the Observable that RestErrorMapper.toServiceError builds with
 * RefreshTokenError, which replaces the failed refresh request.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.loginservice.RefreshTokenError;
import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import rx.Observable;
import rx.functions.Func1;

class RefreshTokenErrorMapper implements Func1 {
    final AuthService owner;

    RefreshTokenErrorMapper(final AuthService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends AccessToken> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, RefreshTokenError.class);
    }
}
