/*
 * Error handler for ProtectedAccountService.validateCustomer. The failure is received as Object
 * through the raw Func1 call and cast to Throwable. It is replaced by the Observable that
 * RestErrorMapper.toServiceError builds with GetMissingAttributesError.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.GetMissingAttributesError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;

import rx.Observable;
import rx.functions.Func1;

class MissingAttributesErrorMapper implements Func1 {
    final ProtectedAccountService owner;

    MissingAttributesErrorMapper(final ProtectedAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends CustomerWithMissingAttributes> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, GetMissingAttributesError.class);
    }
}
