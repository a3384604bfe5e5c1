package com.torvatec.remote.map.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test support: the map tab (MapTopLevelFragment with its MapFragment) in an activity, as the
 * hub's pager holds it, and what its map holds.
 */
final class MapScreen {

    final FragmentActivity activity;
    final MapTopLevelFragment top;

    MapScreen() {
        // setup() takes the activity through create, start and resume, so the tab added below is
        // resumed as soon as it is committed.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id for the transaction to place the tab into, and a generated id
        // cannot clash with a layout id.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        top = new MapTopLevelFragment();
        // commitNow builds the tab's views before the constructor returns, so callers can look
        // views up at once.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), top).commitNow();
    }

    /** The map tab a screen already holds (the hub's pager page). */
    MapScreen(FragmentActivity activity, MapTopLevelFragment top) {
        this.activity = activity;
        this.top = top;
    }

    MapFragment map() {
        return top.findMapFragment();
    }

    View find(int id) {
        // Needs the map fragment's view to exist, so callers wait for it first, as mapTab does.
        return map().getView().findViewById(id);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The Google map under the map fragment's VelmeTo map. */
    GoogleMap googleMap() throws Exception {
        // Private fields are read by name, so renaming "map" or "gMap" breaks this at run time,
        // not at compile time.
        Object velmeto = field(map(), "map");
        return (GoogleMap) field(velmeto, "gMap");
    }

    /** The titles (or positions, for untitled ones) of the visible markers. */
    List<Marker> markers() throws Exception {
        @SuppressWarnings("unchecked")
        List<Marker> all = (List<Marker>) field(googleMap(), "markers");
        // Hidden markers stay in the map's list; only the visible ones count as shown.
        List<Marker> visible = new ArrayList<Marker>();
        for (Marker marker : all) {
            if (marker.isVisible()) {
                visible.add(marker);
            }
        }
        return visible;
    }

    static Object field(Object owner, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so inherited private fields
        // are found, and the nearest declaration wins when names repeat.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }
}
