/*
 * Rx action that casts each emitted object to PolicyReference and passes it to the fragment's
 * onPolicyLoaded. Any other type fails the cast with a ClassCastException.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.experimental.model.pojos.gcdm.PolicyReference;

import rx.functions.Action1;

final class AccountResultAction implements Action1 {
    private final CreateAccountFragment fragment;

    private AccountResultAction(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Action1 create(final CreateAccountFragment dialog) {
        return new AccountResultAction(dialog);
    }

    @Override
    public void call(final Object reference) {
        fragment.onPolicyLoaded((PolicyReference) reference);
    }
}
