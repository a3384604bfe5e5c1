/*
 * Bridges a TextWatcher to RxJava subscribers: on each text change it drops unsubscribed
 * subscribers from its list, then sends the new text as a String to those left; the before and
 * after callbacks do nothing.
 */
package com.torvatec.remote.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Forwards each text change to its subscribers, dropping unsubscribed ones first.
 */
class TextViewObservable implements TextWatcher {

    /**
     * Filled from outside this class; sized for a single subscriber.
     */
    final List<Subscriber<? super String>> subscribers = new ArrayList<>(1);

    @Override
    public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        // Iterating over a copy lets entries be removed from the live list without a
        // ConcurrentModificationException.
        for (final Subscriber<? super String> tmp : new ArrayList<>(subscribers)) {
            if (tmp.isUnsubscribed()) {
                subscribers.remove(tmp);
            }
        }

        for (final Subscriber<? super String> subscriber : subscribers) {
            subscriber.onNext(text.toString());
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }
}
