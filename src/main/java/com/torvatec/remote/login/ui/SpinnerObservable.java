/*
 * Sends each spinner selection index to a list of Rx subscribers. Unsubscribed entries are dropped
 * first, so only live subscribers receive values. A cleared selection emits nothing.
 */
package com.torvatec.remote.login.ui;

import android.view.View;
import android.widget.AdapterView;

import de.torvatec.android.common.util.L;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class SpinnerObservable implements AdapterView.OnItemSelectedListener {

    final List<Subscriber<? super Integer>> subscribers = new ArrayList<>(1);

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int index, final long id) {
        L.debug("SpinnerObservable", "Item selected: %d", index);
        // Looping over a copy lets subscribers be removed from the list without a
        // ConcurrentModificationException.
        for (final Subscriber<? super Integer> tmp : new ArrayList<>(subscribers)) {
            if (tmp.isUnsubscribed()) {
                subscribers.remove(tmp);
            }
        }

        for (final Subscriber<? super Integer> subscriber : subscribers) {
            subscriber.onNext(index);
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        // nothing to do, but required by interfaces
    }
}
