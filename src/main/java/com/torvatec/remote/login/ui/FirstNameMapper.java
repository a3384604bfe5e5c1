/*
 * Maps each value of a text stream by casting it to String and returning what the fragment's
 * firstNameChanged gives for it.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Func1;

/**
 * Passes each text value to firstNameChanged.
 */
final class FirstNameMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private FirstNameMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new FirstNameMapper(dialog);
    }

    @Override
    public Object call(final Object string) {
        return fragment.firstNameChanged((String) string);
    }
}
