/*
 * Rx action that casts each emitted value to Boolean and forwards it to the fragment's
 * updateSubmitButton, so a stream of validity flags drives the submit button.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Action1;

final class BooleanAction implements Action1 {
    private final CreateAccountFragment fragment;

    private BooleanAction(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Action1 create(final CreateAccountFragment dialog) {
        return new BooleanAction(dialog);
    }

    @Override
    public void call(final Object bool) {
        this.fragment.updateSubmitButton((Boolean) bool);
    }
}
