package com.torvatec.remote.login.ui;

import rx.functions.Func1;

/**
 * Despite the name, passes the selected index to salutationChanged.
 */
final class CountryIndexMapper implements Func1 {
    private final CreateAccountFragment fragment;

    private CountryIndexMapper(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static Func1 create(final CreateAccountFragment dialog) {
        return new CountryIndexMapper(dialog);
    }

    @Override
    public Object call(final Object integer) {
        return fragment.salutationChanged((Integer) integer);
    }
}
