/*
 * Rx OnSubscribe that passes the CheckBoxObservable, the check box and each new subscriber to
 * CreateAccountFragment.emitChecked, so the subscription work is done by that static method.
 */
package com.torvatec.remote.login.ui;

import android.widget.CheckBox;

import rx.Subscriber;

final class CheckBoxBinding implements rx.Observable.OnSubscribe {
    private final CheckBoxObservable fragment;
    private final CheckBox checkBox;

    private CheckBoxBinding(final CheckBoxObservable dialog, final CheckBox box) {
        this.fragment = dialog;
        this.checkBox = box;
    }

    public static rx.Observable.OnSubscribe create(final CheckBoxObservable dialog, final CheckBox box) {
        return new CheckBoxBinding(dialog, box);
    }

    @Override
    public void call(final Object subscriber) {
        // The unchecked cast assumes the subscriber accepts Boolean values.
        CreateAccountFragment.emitChecked(fragment, checkBox, (Subscriber<? super Boolean>) subscriber);
    }
}
