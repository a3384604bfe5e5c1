/*
 * Error handler for AuthService.login. The raw Func1 call casts the failure to Throwable. The
 * Observable that RestErrorMapper.toServiceError returns for LoginError then replaces the failed
 * token request.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.loginservice.LoginError;
import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import rx.Observable;
import rx.functions.Func1;

class LoginErrorMapper implements Func1 {
    final AuthService owner;

    LoginErrorMapper(final AuthService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends AccessToken> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, LoginError.class);
    }
}
