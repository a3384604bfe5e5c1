/*
 * Attaches a map fragment to a bare activity and checks, through the VelmeTo wrapper, that the map
 * it hands out is the Google-backed GMap. It also checks that a marker and a camera move reach the
 * wrapped Google objects with the same coordinates and zoom.
 */
package com.velmeto.api.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.velmeto.api.VelmeToAPIManager;
import com.velmeto.api.maps.googlemap.GMap;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map screens' map: the map fragment picks Google's map where Play services is available, and
 * markers and camera moves made through VelmeTo reach that map with their positions.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportMapFragmentTest {

    @Test
    public void mapFragmentGivesGoogleMapThatTakesMarkersAndCameraMoves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SupportMapFragment fragment = new SupportMapFragment();
        // commitNow runs the transaction synchronously, so the fragment is attached before getMap
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        VelmeTo map = fragment.getMap();
        // The API manager singleton must read type 0 at the same time as the map is a GMap.
        assertEquals(0, VelmeToAPIManager.INSTANCE.getVelmeToAPIType());
        assertTrue(map instanceof GMap);

        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(48.1374, 11.5755)).title("car"));
        // getInstance exposes the wrapped Google marker, so the position is checked on the object
        // the Google map holds.
        com.google.android.gms.maps.model.Marker googleMarker = (com.google.android.gms.maps.model.Marker) marker.getInstance();
        assertEquals(48.1374, googleMarker.getPosition().latitude, 1e-9);
        assertEquals(11.5755, googleMarker.getPosition().longitude, 1e-9);
        assertEquals("car", marker.getTitle());

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.52, 13.405), 12));
        // Reading the camera back through the wrapper shows the update reached the underlying map;
        // the zoom tolerance of 0 means the float 12 passes through unchanged.
        assertEquals(52.52, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(13.405, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
    }
}
