/*
 * Rx mapping function that casts each value to String and returns the fragment's lastNameChanged
 * result, turning a text stream into a stream of those results.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Func1;

final class PhoneMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private PhoneMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new PhoneMapper(dialog);
    }

    @Override
    public Object call(final Object string) {
        return fragment.lastNameChanged((String) string);
    }
}
