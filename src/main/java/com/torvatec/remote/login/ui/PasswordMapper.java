package com.torvatec.remote.login.ui;

import rx.functions.Func1;

/**
 * Despite the name, passes each text value to emailChanged.
 */
final class PasswordMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private PasswordMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new PasswordMapper(dialog);
    }

    @Override
    public Object call(final Object string) {
        return fragment.emailChanged((String) string);
    }
}
