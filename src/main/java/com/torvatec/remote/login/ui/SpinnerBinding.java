/*
 * Rx OnSubscribe that passes the SpinnerObservable, the spinner and each new subscriber to
 * CreateAccountFragment.emitSelection, so subscribing runs that static method.
 */
package com.torvatec.remote.login.ui;

import android.widget.Spinner;

import rx.Subscriber;

final class SpinnerBinding implements rx.Observable.OnSubscribe {
    private final SpinnerObservable fragment;
    private final Spinner spinner;

    private SpinnerBinding(final SpinnerObservable dialog, final Spinner spinner) {
        this.fragment = dialog;
        this.spinner = spinner;
    }

    public static rx.Observable.OnSubscribe create(final SpinnerObservable dialog, final Spinner spinner) {
        return new SpinnerBinding(dialog, spinner);
    }

    @Override
    public void call(final Object subscriber) {
        // The unchecked cast assumes the subscriber accepts Integer selection indexes.
        CreateAccountFragment.emitSelection(fragment, spinner, (Subscriber<? super Integer>) subscriber);
    }
}
