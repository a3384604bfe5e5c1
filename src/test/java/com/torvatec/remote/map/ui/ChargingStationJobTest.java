package com.torvatec.remote.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torvatec.remote.map.ui.view.poidetail.PoiSlidingPanelFragment;

import de.torvatec.remote.logic.main.Session;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Job: charging stations on the map tab of the electric car: with the layer switched on, the
 * stations around the map's position come from the server and show clustered; a tap on the
 * cluster zooms to its stations, a tap on a station opens its detail with the live availability;
 * after the camera moved elsewhere, the stations there come too.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingStationJobTest {

    @Test
    public void stationsAroundTheMapClusteredAndDetailWithAvailability() throws Exception {
        ChargingOps.freshProcess();
        Session.loggedIn("WBY1Z21000V000001");
        MapScreen screen = new MapScreen();
        ChargingOps host = new ChargingOps(screen.activity.getApplication());
        Session.waitFor(() -> PoiSearchJobTest.cameraLat(screen) != 0);

        CompoundButton layer = (CompoundButton) screen.find(R.id.mapOptionBarChargingStations);
        assertEquals(View.VISIBLE, layer.getVisibility());
        layer.performClick();
        assertTrue(layer.isChecked());
        // Runs the station search that switching on the layer queued.
        host.rest();

        // at zoom 12.75 around the car the two AC stations (1 km apart) are one cluster; the
        // DC-only station is not asked for (the i3 charges AC)
        assertEquals(12.75f, screen.googleMap().getCameraPosition().zoom, 0.01f);
        // The single marker is the cluster, titled with its station count.
        assertEquals(listOf("2"), stationTitles(screen));

        // a tap on the cluster fits the camera to its stations, which then show one by one
        click(screen, marker(screen, "2"));
        host.rest();
        // Above zoom 13 the two stations no longer cluster.
        assertTrue(screen.googleMap().getCameraPosition().zoom > 13);
        assertEquals(listOf("Am Sandtorkai", "Parkhaus Spitalerstrasse"), stationTitles(screen));

        // a tap on a station opens its detail with the live data
        click(screen, marker(screen, "Parkhaus Spitalerstrasse"));
        host.rest();
        // Read through a field, since the map holds the detail panel without a public getter.
        PoiSlidingPanelFragment panel = (PoiSlidingPanelFragment) MapScreen.field(screen.map(), "poiDetailFragment");
        assertTrue(panel.isVisible());
        View detail = panel.getView();
        assertEquals("Parkhaus Spitalerstrasse", screen.text(detail, R.id.poi_name));
        assertEquals(screen.activity.getString(R.string.SID_CE_COMMON_CHARGINGSTATION_STATE_AVAILABLE),
                screen.text(detail, R.id.poi_availability));
        String rows = texts(detail);
        // The fences make the label and "6" match only as two whole, adjacent texts.
        assertTrue(rows, rows.contains("|" + screen.activity.getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_COUNT) + "|6|"));
        assertTrue(rows, rows.contains("|Stromnetz Nord|"));

        // the other station has no free connector
        click(screen, marker(screen, "Am Sandtorkai"));
        host.rest();
        assertEquals("Am Sandtorkai", screen.text(panel.getView(), R.id.poi_name));
        assertEquals(screen.activity.getString(R.string.SID_CE_COMMON_NOT_AVAILABLE),
                screen.text(panel.getView(), R.id.poi_availability));

        // the camera moves to London: the stations there come from the server
        screen.googleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.5072, -0.1276), 12.75f));
        host.rest();
        assertTrue(stationTitles(screen).contains("Southwark Street"));
        // Only the stations near London are expected after the move.
        assertFalse(stationTitles(screen).contains("Ladepark Altona"));
    }

    /** The visible texts under the view, each followed by "|". */
    static String texts(View view) {
        // The leading "|" fences the first text too. For example, views reading "A" and "B" give
        // "|A|B|", so contains("|B|") matches whole texts only.
        StringBuilder out = new StringBuilder("|");
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Both INVISIBLE and GONE are skipped, together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> listOf(String... titles) {
        List<String> list = new ArrayList<String>();
        for (String title : titles) {
            list.add(title);
        }
        return list;
    }

    /** The titles of the markers other than the car's, sorted. */
    static List<String> stationTitles(MapScreen screen) throws Exception {
        // The car's marker is told apart by its title alone.
        String car = screen.activity.getString(R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE);
        List<String> titles = new ArrayList<String>();
        for (Marker marker : screen.markers()) {
            if (!car.equals(marker.getTitle())) {
                titles.add(marker.getTitle());
            }
        }
        // Sorted, so the map's marker order does not matter.
        java.util.Collections.sort(titles);
        return titles;
    }

    static Marker marker(MapScreen screen, String title) throws Exception {
        for (Marker marker : screen.markers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    static void click(MapScreen screen, Marker marker) throws Exception {
        ((GoogleMap.OnMarkerClickListener) MapScreen.field(screen.googleMap(), "onMarkerClickListener")).onMarkerClick(marker);
    }
}
