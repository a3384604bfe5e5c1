/*
 * Stateless seven-argument Rx function, shared as a single instance. It casts each argument to
 * Boolean and returns CreateAccountFragment.allValid of them, reducing seven field-validity flags
 * to one result.
 */
package com.torvatec.remote.login.ui;

final class FormValidityCombiner implements rx.functions.Func7 {
    private static final FormValidityCombiner INSTANCE = new FormValidityCombiner();

    private FormValidityCombiner() {

    }

    public static rx.functions.Func7 get() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o1, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6, final Object o7) {
        // Arguments are passed in the order received, so callers must supply the seven streams in
        // the order allValid expects.
        return CreateAccountFragment.allValid(
                (Boolean) o1,
                (Boolean) o2,
                (Boolean) o3,
                (Boolean) o4,
                (Boolean) o5,
                (Boolean) o6,
                (Boolean) o7
        );
    }
}
