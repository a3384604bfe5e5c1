/*
 * Rx mapping function for spinner selections that casts each value to Integer and returns the
 * fragment's result. Any value that is not an Integer fails the cast.
 */
package com.torvatec.remote.login.ui;

import rx.functions.Func1;

/**
 * Passes the selected index to salutationChanged.
 */
final class SalutationMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private SalutationMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new SalutationMapper(dialog);
    }

    @Override
    public Object call(final Object integer) {
        return fragment.salutationChanged((Integer) integer);
    }
}
