/*
 * Owns the markers drawn on one map: the vehicle marker, a single dropped pin, and the POI search
 * markers split between a PoiMarkerLayer and a PoiMarkerStore. A long press places the dropped
 * pin, animates it down from the top screen edge, stores it in preferences and asks a GeoCoder for
 * its address; the GeoCoder's listener is a GeocodeListenerAdapter built on this object. The
 * vehicle and dropped-pin POIs kept here are what MapManager gives its listener when those markers
 * are tapped.
 */
package com.torvatec.remote.map.manager;

import android.content.Context;
import android.graphics.Point;
import android.location.Address;
import android.support.v4.app.LoaderManager;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.Projection;
import com.velmeto.api.maps.model.BitmapDescriptor;
import com.velmeto.api.maps.model.BitmapDescriptorFactory;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;
import com.velmeto.api.services.GeoCoder;

import com.torvatec.remote.map.ui.view.MarkerAnimationListener;
import com.torvatec.remote.util.PreferencesStore;
import com.torvatec.remote.util.VehicleStatusHelper;
import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.remote.model.dto.Poi;

import us.bmw.remote.R;

public class PoiOverlays implements VelmeTo.OnMapLongClickListener {
    private final VelmeTo map;
    private final GeoCoder geoCoder;
    private final PoiMarkerLayer markerLayer;
    private final PoiMarkerStore markerStore;
    private final Context context;
    private Marker droppedPinMarker;
    private Marker vehicleMarker;
    private Poi droppedPoi;
    private Poi vehiclePoi;

    /**
     * The map must be non-null: it is dereferenced at once to register this object as the
     * long-click listener.
     */
    public PoiOverlays(Context context, VelmeTo map, LoaderManager loaderManager) {
        this.context = context;
        this.map = map;
        this.map.setOnMapLongClickListener(this);
        geoCoder = new GeoCoder(context);
        geoCoder.setOnGeoCoderListener(new GeocodeListenerAdapter(this));
        this.markerLayer = new PoiMarkerLayer(context, map);
        this.markerStore = new PoiMarkerStore(context, map, loaderManager);
    }

    /**
     * map.clear() clears the whole map, so the vehicle and dropped-pin markers go too, not just
     * the search markers.
     */
    public void clearMarkers() {
        L.debug("MapMarkersOverlays", "Clear vehicle icon, charging stations marker and so on.");

        if (map != null) {
            map.clear();
            L.debug("MapMarkersOverlays", " mVelmeTo.clear();");
        }
    }

    /**
     * hideMarkers clears only the layer, while this method refreshes the layer and also reloads
     * the store.
     */
    public void showMarkers() {
        markerLayer.refresh();
        markerStore.reload();
    }

    public void hideMarkers() {
        markerLayer.clear();
    }

    public Poi getPoi(Marker marker) {
        return markerLayer.getPoi(marker);
    }

    public AllPoiRecord getRecord(Marker marker) {
        return markerStore.getRecord(marker);
    }

    public Poi getVehiclePoi() {
        return vehiclePoi;
    }

    public Poi getDroppedPoi() {
        return droppedPoi;
    }

    /**
     * Replaces any earlier vehicle marker with a flat car icon rotated to the heading and centred
     * on the coordinate. It then rebuilds vehiclePoi from the same title and coordinate, so a tap
     * on the marker can show it.
     */
    public void setVehiclePosition(LatLng coord, int heading) {
        removeVehicleMarker();
        // MapManager.onMarkerClick recognises the vehicle marker by comparing its title with this
        // same string.
        String markerTitle = context.getString(R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE);
        vehicleMarker = map.addMarker(new MarkerOptions()
                .position(coord)
                .title(markerTitle)
                .icon(BitmapDescriptorFactory.fromBitmap(VehicleStatusHelper.createRotatedCarIcon(context, heading)))
                .anchor(.5f, .5f)
                .flat(true)
        );

        vehiclePoi = new Poi(Poi.PoiType.VEHICLE_POSITION);
        vehiclePoi.setImported(true);
        vehiclePoi.setName(markerTitle);
        vehiclePoi.setLatitude(coord.latitude);
        vehiclePoi.setLongitude(coord.longitude);
    }

    /**
     * Hides and then removes the marker. vehiclePoi keeps its last value.
     */
    public void removeVehicleMarker() {
        if (vehicleMarker != null) {
            vehicleMarker.setVisible(false);
            vehicleMarker.remove();
        }
    }

    /**
     * The stored pin is cleared only when a marker exists. droppedPoi stays in memory.
     */
    public void removeDroppedPinMarker() {
        if (droppedPinMarker != null) {
            droppedPinMarker.setVisible(false);
            droppedPinMarker.remove();
            PreferencesStore.setDroppedPin(context, null);
        }
    }

    /**
     * Reloads the pin from preferences and redraws it with the stored street as its snippet. With
     * no stored pin, droppedPoi becomes null and nothing is drawn.
     */
    public void restoreDroppedPin() {
        droppedPoi = PreferencesStore.getDroppedPin(context);
        if (droppedPoi != null) {
            LatLng coord = new LatLng(droppedPoi.getLatitude(), droppedPoi.getLongitude());
            addDroppedPinMarker(coord, droppedPoi.getStreet());
        }
    }

    @Override
    public void onMapLongClick(LatLng position) {
        if (position != null) {
            placeDroppedPin(position);
        }
    }

    private void placeDroppedPin(LatLng point) {
        // The coordinate is saved before the address lookup, so the pin is stored even if the
        // lookup never answers.
        updateDroppedPoi(point, null);

        /* Create the marker at the top edge of the screen and animate it down to the point. */
        Projection projection = map.getProjection();
        // For a tap at screen point (300, 800), topEdgePoint gives (300, 0). The marker starts at
        // the map position under that top-edge pixel and is animated down to (300, 800).
        Point screenLocation = projection.toScreenLocation(point);
        Point topPoint = topEdgePoint(screenLocation);
        addDroppedPinMarker(projection.fromScreenLocation(topPoint), null);
        MarkerAnimationListener listener = new MarkerAnimationListener(droppedPinMarker);
        listener.animateTo(topPoint, screenLocation, projection);

        // Reverse geocoding is asynchronous; its answer goes to the listener set in the
        // constructor.
        requestAddress(point.latitude, point.longitude);
    }

    /**
     * Only one dropped pin marker exists at a time, since any previous one is removed first. The
     * anchor (0.5, 1) puts the bottom centre of the icon on the coordinate. A null or empty title
     * leaves the snippet unset.
     */
    private void addDroppedPinMarker(LatLng coord, String title) {
        if (droppedPinMarker != null) {
            droppedPinMarker.setVisible(false);
            droppedPinMarker.remove();
        }

        String markerTitle = context.getString(R.string.SID_CE_COMMON_MAP_DROPPED_PIN_TITLE);
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_my_placed_pin);
        MarkerOptions markerOptions = new MarkerOptions().title(markerTitle).icon(markerIcon).anchor(.5f, 1f).position(coord);
        if (title != null && !title.isEmpty()) {
            markerOptions.snippet(title);
        }

        droppedPinMarker = map.addMarker(markerOptions);
    }

    private Point topEdgePoint(Point screenLocation) {
        return new Point(screenLocation.x, 0);
    }

    /**
     * Reuses the existing dropped POI if there is one and resets its name. Coordinates are
     * overwritten only when a position is given, and an address is attached only when one is
     * given. The result is always saved, so a call with both arguments null just re-saves the
     * renamed POI.
     */
    void updateDroppedPoi(LatLng position, Address address) {
        if (droppedPoi == null) {
            droppedPoi = new Poi(Poi.PoiType.DROPPED_PIN);
        }
        droppedPoi.setName(context.getString(R.string.SID_CE_COMMON_MAP_DROPPED_PIN_TITLE));
        if (position != null) {
            droppedPoi.setLatitude(position.latitude);
            droppedPoi.setLongitude(position.longitude);
        }
        if (address != null) {
            PoiHelper.attachAddress(droppedPoi, address);
        }

        PreferencesStore.setDroppedPin(context, droppedPoi);
    }

    private void requestAddress(double latitude, double longitude) {
        if (geoCoder != null) {
            geoCoder.getFromLocationAsyn(latitude, longitude);
        }
    }
}
