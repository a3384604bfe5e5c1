/*
 * Error handler for PolicyService.getCurrentPolicy. onErrorResumeNext hands it the failure as
 * Object, which it casts to Throwable. It then substitutes the Observable that
 * RestErrorMapper.toServiceError builds with GetCurrentPolicyInformationError.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.policyservice.GetCurrentPolicyInformationError;
import com.torvatec.experimental.model.pojos.gcdm.PolicyReference;

import rx.Observable;
import rx.functions.Func1;

class CurrentPolicyErrorMapper implements Func1 {
    final PolicyService owner;

    CurrentPolicyErrorMapper(final PolicyService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable<? extends PolicyReference> mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, GetCurrentPolicyInformationError.class);
    }
}
