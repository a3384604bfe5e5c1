package com.torvatec.remote.map.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.torvatec.remote.map.manager.Refreshable;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle-finder button of the map bar. Every press asks the registered listeners (the
 * remote-service controller) to refresh, that is to locate the car, before its click listener
 * runs.
 */
public class VehicleFinderBtn extends ImageButton {

    /**
     * Static, so the list is shared by every button and outlives the views. addListener skips a
     * listener already present (by equals).
     */
    private static final List<Refreshable> LISTENERS = new ArrayList<Refreshable>();

    public VehicleFinderBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void addListener(Refreshable listener) {
        synchronized (LISTENERS) {
            if (!LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        }
    }

    @Override
    public boolean performClick() {
        List<Refreshable> listeners;
        synchronized (LISTENERS) {
            // The list is copied under the lock, so a refresh that adds a listener cannot change
            // the list being looped over.
            listeners = new ArrayList<Refreshable>(LISTENERS);
        }
        for (Refreshable listener : listeners) {
            listener.refresh();
        }
        return super.performClick();
    }
}
