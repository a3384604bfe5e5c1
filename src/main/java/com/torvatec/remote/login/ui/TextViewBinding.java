/*
 * Rx OnSubscribe that passes the TextViewObservable, the text view and each new subscriber to
 * CreateAccountFragment.emitText, so subscribing runs that static method.
 */
package com.torvatec.remote.login.ui;

import android.widget.TextView;

import rx.Subscriber;

final class TextViewBinding implements rx.Observable.OnSubscribe {
    private final TextViewObservable fragment;
    private final TextView view;

    private TextViewBinding(final TextViewObservable dialog, final TextView text) {
        this.fragment = dialog;
        this.view = text;
    }

    public static rx.Observable.OnSubscribe create(final TextViewObservable dialog, final TextView text) {
        return new TextViewBinding(dialog, text);
    }

    @Override
    public void call(final Object subscriber) {
        // The unchecked cast assumes the subscriber accepts String values.
        CreateAccountFragment.emitText(fragment, view, (Subscriber<? super String>) subscriber);
    }
}
