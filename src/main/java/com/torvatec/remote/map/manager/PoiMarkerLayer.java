/*
 * Keeps map markers in step with the PoiList held by ServiceLocator. Two maps index the same
 * markers: markersById by POI server id, used to decide which markers to keep, add or drop, and
 * poiByMarker, used to look up the POI behind a marker. refresh compares the current list with
 * markersById, adds pins for new ids and removes markers whose ids are gone. clear removes every
 * marker and also empties the shared PoiList.
 */
package com.torvatec.remote.map.manager;

import android.content.Context;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.BitmapDescriptor;
import com.velmeto.api.maps.model.BitmapDescriptorFactory;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.bmw.remote.R;

public class PoiMarkerLayer
{
    private final Context context;
    private final VelmeTo map;

    /**
     * Keyed by getServerId. When two POIs share a server id, the later one reuses the first one's
     * marker and gets no marker of its own.
     */
    private final Map<Long, Marker> markersById;
    /**
     * Must hold the same markers as markersById; every add and remove below updates both maps.
     */
    private final Map<Marker, Poi> poiByMarker;

    public PoiMarkerLayer(Context context, VelmeTo map)
    {
        this.context = context;
        this.map = map;

        markersById = new HashMap<>();
        poiByMarker = new HashMap<>();
    }

    public Poi getPoi(Marker marker)
    {
        return poiByMarker.get(marker);
    }

    public void refresh()
    {
        syncMarkers();
    }

    public void clear()
    {
        removeAllMarkers();
        // Clears the shared list as well, so a later refresh has nothing to add back.
        final PoiList poiList = ServiceLocator.getInstance(context).getPoiList();
        if (poiList != null)
            poiList.clear();

    }

    private void syncMarkers()
    {
        final PoiList poiList = ServiceLocator.getInstance(context).getPoiList();

        if (poiList != null)
        {
            final List<Poi> pois = poiList.getPois();

            // Starts as a copy of all current markers. Ids still present in the list are removed
            // from the copy, leaving only markers whose POIs are gone. For example, markers for
            // ids 1, 2, 3 and POIs 2, 4 leave 1 and 3 to remove, and a marker is added for 4.
            Map<Long, Marker> markersToRemove = new HashMap<>(markersById);

            for (Poi poi : pois)
            {
                final long poiId = poi.getServerId();

                if (markersById.containsKey(poiId))
                {
                    // keep marker
                    markersToRemove.remove(poiId);
                } else
                {
                    // add marker
                    Marker marker = addMarker(poi);
                    marker.setVisible(true);

                    markersById.put(poiId, marker);
                    poiByMarker.put(marker, poi);
                }
            }

            // remove deleted sr markers
            if (!markersToRemove.isEmpty())
            {
                L.debug("PoiMarkersOverlay", "Remove deleted search result");
                for (Map.Entry<Long, Marker> entry : markersToRemove.entrySet())
                {
                    long itemId = entry.getKey();
                    Marker deletedMarker = entry.getValue();

                    markersById.remove(itemId);
                    poiByMarker.remove(deletedMarker);

                    removeMarker(deletedMarker);
                }
            }

            // Every POI in the list now has an entry in markersById, so the lookup inside
            // showMarkers finds a marker for each one.
            showMarkers(pois);
        }
    }

    private void showMarkers(List<Poi> pois)
    {
        if (pois != null && !pois.isEmpty())
        {
            for (Poi poi : pois)
            {
                Marker marker = markersById.get(poi.getServerId());

                marker.setVisible(true);
            }
        }
    }

    private Marker addMarker(Poi poi)
    {
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin);
        // anchor (0.5, 1) places the bottom centre of the pin image at the POI's coordinates.
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                .title(poi.getName())
                .snippet(poi.getStreet())
                .anchor(0.5f, 1f)
                .icon(markerIcon));

        poiByMarker.put(marker, poi);

        return marker;
    }

    private List<Marker> getMarkers()
    {
        // Returns a copy, so removeAllMarkers can iterate it independently of poiByMarker, which
        // it clears afterwards.
        return (poiByMarker == null || poiByMarker.keySet() == null) ? new ArrayList<Marker>() : new ArrayList<>(poiByMarker.keySet());
    }

    private void removeAllMarkers()
    {
        List<Marker> markers = getMarkers();
        for (Marker current : markers)
        {
            current.setVisible(false);
            current.remove();
        }
        markers.clear();
        markersById.clear();
        poiByMarker.clear();
    }

    private void removeMarker(Marker marker)
    {
        marker.setVisible(false);
        marker.remove();
    }
}
