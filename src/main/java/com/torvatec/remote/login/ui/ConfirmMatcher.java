/*
 * Rx two-argument function that casts both values to String and returns the fragment's
 * passwordRepeatChanged result, combining the two strings into one value.
 */
package com.torvatec.remote.login.ui;

final class ConfirmMatcher implements rx.functions.Func2 {
    private final CreateAccountFragment fragment;

    private ConfirmMatcher(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static rx.functions.Func2 create(final CreateAccountFragment dialog) {
        return new ConfirmMatcher(dialog);
    }

    @Override
    public Object call(final Object o1, final Object o2) {
        return fragment.passwordRepeatChanged((String) o1, (String) o2);
    }
}
