/*
 * Rx mapping function that casts each value to String and returns the fragment's passwordChanged
 * result, so a text stream becomes a stream of those results.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Func1;

final class PinMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private PinMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new PinMapper(dialog);
    }

    @Override
    public Object call(final Object key) {
        return fragment.passwordChanged((String) key);
    }
}
