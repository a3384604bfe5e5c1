/*
 * Rx mapping function that casts each value to String and returns the result of the fragment's
 * emailChanged. The type of that result is set by emailChanged.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Func1;

/**
 * Passes each text value to emailChanged.
 */
final class EmailMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private EmailMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new EmailMapper(dialog);
    }

    @Override
    public Object call(final Object string) {
        return fragment.emailChanged((String) string);
    }
}
