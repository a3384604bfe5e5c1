/*
 * Rx action that casts each received object to Throwable and reports it through the fragment's
 * onPolicyError. Any other type fails the cast.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final CreateAccountFragment fragment;

    private ErrorAction(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Action1 create(final CreateAccountFragment dialog) {
        return new ErrorAction(dialog);
    }

    @Override
    public void call(final Object throwable) {
        this.fragment.onPolicyError((Throwable) throwable);
    }
}
