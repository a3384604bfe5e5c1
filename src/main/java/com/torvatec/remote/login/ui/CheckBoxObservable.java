/*
 * Sends each check-state change to a list of Rx subscribers. Subscribers that have unsubscribed
 * are pruned first, so they get no further values.
 */
package com.torvatec.remote.login.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class CheckBoxObservable implements CompoundButton.OnCheckedChangeListener {

    final List<Subscriber<? super Boolean>> subscribers = new ArrayList<>(1);

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Looping over a copy lets entries be removed from subscribers without a
        // ConcurrentModificationException.
        for (final Subscriber<? super Boolean> tmp : new ArrayList<>(subscribers)) {
            if (tmp.isUnsubscribed()) {
                subscribers.remove(tmp);
            }
        }

        for (final Subscriber<? super Boolean> subscriber : subscribers) {
            subscriber.onNext(isChecked);
        }
    }

}
