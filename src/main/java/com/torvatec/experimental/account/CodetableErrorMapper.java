/*
 * Error handler for PublicAccountService.getCodetable. As a raw Func1 it receives the failure as
 * Object and casts it to Throwable. It returns the Observable that RestErrorMapper.toServiceError
 * builds with GetCodetableError, which replaces the failed stream.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.GetCodetableError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.Codetable;

import rx.Observable;
import rx.functions.Func1;

class CodetableErrorMapper implements Func1 {
    final PublicAccountService owner;

    CodetableErrorMapper(final PublicAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends Codetable> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, GetCodetableError.class);
    }
}
