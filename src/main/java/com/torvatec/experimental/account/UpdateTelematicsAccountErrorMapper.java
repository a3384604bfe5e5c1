/*
 * Error handler for ProtectedAccountService.updateProfile. It casts the failure to Throwable and
 * returns the Observable that RestErrorMapper.toServiceError builds with
 * UpdateTelematicsAccountError. The raw Observable return type lets it stand in for the
 * CustomerWithMissingAttributes stream.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.UpdateTelematicsAccountError;

import rx.Observable;
import rx.functions.Func1;

class UpdateTelematicsAccountErrorMapper implements Func1 {
    final ProtectedAccountService owner;

    UpdateTelematicsAccountErrorMapper(final ProtectedAccountService owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object o) {
        return this.mapError((Throwable) o);
    }

    public Observable mapError(final Throwable exception) {
        return RestErrorMapper.toServiceError(exception, UpdateTelematicsAccountError.class);
    }
}
