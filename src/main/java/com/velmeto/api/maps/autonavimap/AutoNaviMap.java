/*
 * Adapts an AMap instance to the VelmeTo map API. Each add and camera method unwraps the VelmeTo
 * argument with getInstance, casts it to the AMap type, calls AMap and wraps the result in a
 * VelmeTo object. markerMap links each AMap marker created by addMarker to the VelmeTo wrapper
 * that was returned, so AMap click, drag and info-window callbacks hand listeners that same
 * wrapper. When my-location is enabled, the object becomes AMap's location source: activate starts
 * a LocationManagerProxy, the AMapLocation callback forwards fixes to AMap, and deactivate stops
 * and destroys the proxy.
 */
package com.velmeto.api.maps.autonavimap;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.velmeto.api.VelmeToAPIManager;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.CameraUpdate;
import com.velmeto.api.maps.Projection;
import com.velmeto.api.maps.UiSettings;
import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.Circle;
import com.velmeto.api.maps.model.CircleOptions;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.MarkerOptions;
import com.velmeto.api.maps.model.Polygon;
import com.velmeto.api.maps.model.PolygonOptions;
import com.velmeto.api.maps.model.Polyline;
import com.velmeto.api.maps.model.PolylineOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps an AMap behind the VelmeTo API and listens for AMap location updates. It also acts as its
 * own default info window adapter, map click listener and marker click listener.
 */
public class AutoNaviMap extends VelmeTo implements AMapLocationListener, LocationSource, VelmeTo.InfoWindowAdapter,
        VelmeTo.OnMapClickListener, VelmeTo.OnMarkerClickListener {
    /**
     * The wrapped map; every method delegates to it, so it is assigned before the constructor
     * registers any listener.
     */
    private final AMap aMap;
    /**
     * Filled only by addMarker and emptied only by clear; lookups return null for AMap markers
     * that are not in it.
     */
    final HashMap<Marker, com.velmeto.api.maps.model.Marker> markerMap;
    /**
     * AMap's location callback, stored by activate and nulled by deactivate; fixes are forwarded
     * only while it is set.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily by activate, destroyed and nulled by deactivate, so getLastLocation returns
     * null outside an active period.
     */
    private LocationManagerProxy mAMapLocationManager;

    /**
     * The three setters below install this object's own handlers, giving marker-click-shows and
     * map-click-hides info window behaviour until a caller replaces them with its own listener.
     */
    public AutoNaviMap(AMap aMap) {
        this.aMap = aMap;
        markerMap = new HashMap<Marker, com.velmeto.api.maps.model.Marker>();
        setOnMarkerClickListener(this);
        setInfoWindowAdapter(this);
        setOnMapClickListener(this);
    }

    @Override
    public Circle addCircle(CircleOptions options) {
        // The cast throws ClassCastException if the options instance was not built as AMap
        // CircleOptions.
        com.amap.api.maps.model.Circle circle = aMap.addCircle((com.amap.api.maps.model.CircleOptions) options.getInstance());
        Circle c = new Circle();
        c.setInstance(circle);
        return c;
    }


    @Override
    public com.velmeto.api.maps.model.Marker addMarker(MarkerOptions options) {
        com.amap.api.maps.model.MarkerOptions m = (com.amap.api.maps.model.MarkerOptions) options.getInstance();
        Marker m1 = aMap.addMarker(m);
        com.velmeto.api.maps.model.Marker m2 = new com.velmeto.api.maps.model.Marker();
        m2.setInstance(m1);
        // Recording the pair lets marker callbacks return this exact wrapper rather than a new
        // one.
        markerMap.put(m1, m2);
        return m2;
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        // Because of the short-circuit test below, the holes are read only when the API type is 1.
        List<List<LatLng>> polygons = options.getHoles();
        Polygon polygon = null;
        // Only API type 1 with at least one hole takes the outline path; a type-1 polygon with an
        // empty hole list goes through the plain branch.
        if ((VelmeToAPIManager.INSTANCE.getVelmeToAPIType() == 1) && (polygons.size() > 0)) {
            // The outer polygon and each hole are drawn as separate unfilled outlines.
            com.amap.api.maps.model.PolygonOptions p1 = (com.amap.api.maps.model.PolygonOptions) options.getInstance();
            p1 = p1.strokeColor(p1.getStrokeColor());
            p1 = p1.fillColor(Color.TRANSPARENT);
            com.amap.api.maps.model.Polygon aP = aMap.addPolygon(p1);
            polygon = new Polygon();
            polygon.setInstance(aP);
            com.amap.api.maps.model.PolygonOptions polygonOptions = (com.amap.api.maps.model.PolygonOptions) options.getInstance();
            for (List<LatLng> list : polygons) {
                PolygonOptions p = new PolygonOptions().addAll(list);
                p = p.strokeColor(polygonOptions.getStrokeColor());
                p = p.fillColor(Color.TRANSPARENT);
                // Hole outlines take their width from the VelmeTo options, while their colour
                // comes from the AMap options instance.
                p = p.strokeWidth(options.getStrokeWidth());
                // Each hole goes back through addPolygon and the resulting wrapper is attached to
                // the outer polygon.
                polygon.addHolePolygon(addPolygon(p));
            }
        } else {
            // The AMap options instance is passed to the map unchanged.
            com.amap.api.maps.model.Polygon p = aMap.addPolygon((com.amap.api.maps.model.PolygonOptions) options.getInstance());
            polygon = new Polygon();
            polygon.setInstance(p);
        }
        return polygon;
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        com.amap.api.maps.model.Polyline p1 = aMap.addPolyline((com.amap.api.maps.model.PolylineOptions) options.getInstance());
        Polyline polyline = new Polyline();
        polyline.setInstance(p1);
        return polyline;
    }

    @Override
    public com.velmeto.api.maps.model.TileOverlay addTileOverlay(
            com.velmeto.api.maps.model.TileOverlayOptions options) {
        com.amap.api.maps.model.TileOverlayOptions tileOverlayOptions = (com.amap.api.maps.model.TileOverlayOptions) options.getInstance();
        com.amap.api.maps.model.TileOverlay tileOverlay = aMap.addTileOverlay(tileOverlayOptions);
        // TileOverlay is wrapped through its constructor instead of setInstance as the other
        // overlays are.
        return new com.velmeto.api.maps.model.TileOverlay(tileOverlay);
    }

    @Override
    public void animateCamera(CameraUpdate update) {
        com.amap.api.maps.CameraUpdate cameraUpdate = (com.amap.api.maps.CameraUpdate) update.getInstance();
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * The AMap adapter is created only for a non-null callback; otherwise AMap receives null
     * directly.
     */
    @Override
    public void animateCamera(CameraUpdate update, com.velmeto.api.maps.VelmeTo.CancelableCallback callback) {
        final com.velmeto.api.maps.VelmeTo.CancelableCallback cancelableCallback = callback;
        com.amap.api.maps.CameraUpdate cameraUpdate = (com.amap.api.maps.CameraUpdate) update.getInstance();
        if (cancelableCallback != null) {
            AMap.CancelableCallback cancelableCallback1 = new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    cancelableCallback.onFinish();
                }

                @Override
                public void onCancel() {
                    cancelableCallback.onCancel();
                }
            };
            aMap.animateCamera(cameraUpdate, cancelableCallback1);
        } else {
            aMap.animateCamera(cameraUpdate, null);
        }
    }

    @Override
    public void animateCamera(CameraUpdate update, long duration,
                              final com.velmeto.api.maps.VelmeTo.CancelableCallback callback) {
        final com.velmeto.api.maps.VelmeTo.CancelableCallback cancelableCallback = callback;
        com.amap.api.maps.CameraUpdate cameraUpdate = (com.amap.api.maps.CameraUpdate) update.getInstance();
        if (cancelableCallback != null) {
            AMap.CancelableCallback cancelableCallback1 = new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    cancelableCallback.onFinish();
                }

                @Override
                public void onCancel() {
                    cancelableCallback.onCancel();
                }
            };
            // The long duration is narrowed to int, so values above Integer.MAX_VALUE wrap, for
            // example 3000000000L becomes -1294967296.
            aMap.animateCamera(cameraUpdate, (int) duration, cancelableCallback1);
        } else {
            aMap.animateCamera(cameraUpdate, (int) duration, null);
        }
    }


    @Override
    public void clear() {
        // Removes everything from the map; markerMap is emptied next so no wrappers of removed
        // markers remain for callbacks to find.
        aMap.clear();
        markerMap.clear();
        // If my-location is still on, setMyLocationEnabled(true) reapplies the transparent style
        // and this object as location source.
        if (aMap.isMyLocationEnabled()) {
            setMyLocationEnabled(true);
        }
    }

    @Override
    public CameraPosition getCameraPosition() {
        return new CameraPosition(aMap.getCameraPosition());
    }

    @Override
    public int getMapType() {
        return aMap.getMapType();
    }

    @Override
    public float getMaxZoomLevel() {
        return aMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return aMap.getMinZoomLevel();
    }

    @Override
    public Location getMyLocation() {
        return aMap.getMyLocation();
    }

    @Override
    public com.velmeto.api.maps.Projection getProjection() {
        // A new Projection wrapper is built on every call.
        Projection projection = new Projection();
        projection.setInstance(aMap.getProjection());
        return projection;
    }

    @Override
    public UiSettings getUiSettings() {
        UiSettings settings = new UiSettings();
        settings.setInstance(aMap.getUiSettings());
        return settings;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return aMap.isMyLocationEnabled();
    }

    @Override
    public boolean isTrafficEnabled() {
        return aMap.isTrafficEnabled();
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        aMap.moveCamera((com.amap.api.maps.CameraUpdate) update.getInstance());
    }

    @Override
    public void setInfoWindowAdapter(final com.velmeto.api.maps.VelmeTo.InfoWindowAdapter adapter) {
        final InfoWindowAdapter infoWindowAdapter = adapter;
        // Each callback wraps the AMap marker in a fresh VelmeTo Marker, not the one stored in
        // markerMap, so it is a different object from the one addMarker returned.
        AMap.InfoWindowAdapter i = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return infoWindowAdapter.getInfoWindow(new com.velmeto.api.maps.model.Marker(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                return infoWindowAdapter.getInfoContents(new com.velmeto.api.maps.model.Marker(marker));
            }
        };
        aMap.setInfoWindowAdapter(i);
    }

    /**
     * A later setMyLocationEnabled(true), including the one made by clear, replaces this source
     * with this object again.
     */
    @Override
    public void setLocationSource(final com.velmeto.api.maps.LocationSource source) {
        final com.velmeto.api.maps.LocationSource locationSource = source;
        LocationSource locationSource1 = new LocationSource() {
            @Override
            public void activate(final OnLocationChangedListener onLocationChangedListener) {
                // Each activation creates a new VelmeTo listener that passes locations straight to
                // AMap's listener.
                locationSource.activate(new com.velmeto.api.maps.LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        onLocationChangedListener.onLocationChanged(location);
                    }
                });
            }

            @Override
            public void deactivate() {
                locationSource.deactivate();
            }
        };
        aMap.setLocationSource(locationSource1);
    }

    @Override
    public void setMapType(int mapType) {
        // For example, mapType 4 becomes 2, and 3 becomes 1.
        aMap.setMapType(this.convert2VelmeToType(mapType));
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // Disabling leaves the style and location source as they are and only turns the layer off.
        if (enabled) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Zero alpha in these ARGB values makes the accuracy circle's fill and border
            // invisible.
            myLocationStyle.radiusFillColor(0x00FFFFFF);
            myLocationStyle.strokeColor(0x00FFFFFF);
            aMap.setMyLocationStyle(myLocationStyle);
            // Registering this object makes AMap call activate and deactivate as the layer turns
            // on and off.
            aMap.setLocationSource(this);
        }
        aMap.setMyLocationEnabled(enabled);
    }

    @Override
    public void setOnCameraChangeListener(final com.velmeto.api.maps.VelmeTo.OnCameraChangeListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnCameraChangeListener onCameraChangeListener = listener;
        AMap.OnCameraChangeListener onCameraChangeListener1 = new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(com.amap.api.maps.model.CameraPosition position) {
                onCameraChangeListener.onCameraChange(new com.velmeto.api.maps.model.CameraPosition(position));
            }

            @Override
            public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition position) {
                // The finish event also goes to onCameraChange, so the listener cannot tell a
                // finished move from one in progress.
                onCameraChangeListener.onCameraChange(new com.velmeto.api.maps.model.CameraPosition(position));
            }
        };
        aMap.setOnCameraChangeListener(onCameraChangeListener1);
    }

    @Override
    public void setOnInfoWindowClickListener(final com.velmeto.api.maps.VelmeTo.OnInfoWindowClickListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnInfoWindowClickListener onInfoWindowClickListener = listener;
        AMap.OnInfoWindowClickListener onInfoWindowClickListener1 = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Markers added through addMarker yield their stored wrapper; any other marker
                // gives the listener null.
                com.velmeto.api.maps.model.Marker m = markerMap.get(marker);
                onInfoWindowClickListener.onInfoWindowClick(m);
            }
        };
        aMap.setOnInfoWindowClickListener(onInfoWindowClickListener1);
    }

    @Override
    public void setOnMapClickListener(final VelmeTo.OnMapClickListener listener) {
        final VelmeTo.OnMapClickListener onMapClickListener = listener;
        AMap.OnMapClickListener onMapClickListener1 = new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
                onMapClickListener.onMapClick(new com.velmeto.api.maps.model.LatLng(latLng.latitude, latLng.longitude));
            }
        };
        aMap.setOnMapClickListener(onMapClickListener1);
    }

    @Override
    public void setOnMapLongClickListener(final com.velmeto.api.maps.VelmeTo.OnMapLongClickListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnMapLongClickListener onMapLongClickListener = listener;
        AMap.OnMapLongClickListener onMapLongClickListener1 = new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(com.amap.api.maps.model.LatLng latLng) {
                onMapLongClickListener.onMapLongClick(new com.velmeto.api.maps.model.LatLng(latLng.latitude, latLng.longitude));
            }
        };
        aMap.setOnMapLongClickListener(onMapLongClickListener1);
    }

    @Override
    public void setOnMapLoadedListener(final com.velmeto.api.maps.VelmeTo.OnMapLoadedListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnMapLoadedListener onMapLoadedListener = listener;
        AMap.OnMapLoadedListener onMapLoadedListener1 = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                onMapLoadedListener.onMapLoaded();
            }
        };
        aMap.setOnMapLoadedListener(onMapLoadedListener1);
    }

    @Override
    public void setOnMarkerClickListener(final com.velmeto.api.maps.VelmeTo.OnMarkerClickListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnMarkerClickListener onMarkerClickListener = listener;
        AMap.OnMarkerClickListener onMarkerClickListener1 = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The listener's return value goes back to AMap to say whether the click was
                // consumed.
                com.velmeto.api.maps.model.Marker m = markerMap.get(marker);
                return onMarkerClickListener.onMarkerClick(m);
            }
        };
        aMap.setOnMarkerClickListener(onMarkerClickListener1);
    }

    @Override
    public void setOnMarkerDragListener(final com.velmeto.api.maps.VelmeTo.OnMarkerDragListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnMarkerDragListener onMarkerDragListener = listener;
        AMap.OnMarkerDragListener onMarkerDragListener1 = new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
                com.velmeto.api.maps.model.Marker m = markerMap.get(marker);
                onMarkerDragListener.onMarkerDragStart(m);
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                com.velmeto.api.maps.model.Marker m = markerMap.get(marker);
                onMarkerDragListener.onMarkerDragEnd(m);
            }

            @Override
            public void onMarkerDrag(Marker marker) {
                com.velmeto.api.maps.model.Marker m = markerMap.get(marker);
                onMarkerDragListener.onMarkerDrag(m);
            }

        };
        aMap.setOnMarkerDragListener(onMarkerDragListener1);
    }

    @Override
    public void setOnMyLocationChangeListener(final com.velmeto.api.maps.VelmeTo.OnMyLocationChangeListener listener) {
        final com.velmeto.api.maps.VelmeTo.OnMyLocationChangeListener onMyLocationChangeListener = listener;
        AMap.OnMyLocationChangeListener onMyLocationChangeListener1 = new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        };
        aMap.setOnMyLocationChangeListener(onMyLocationChangeListener1);
    }

    /**
     * Padding is accepted and ignored; the AMap view is not changed.
     */
    @Override
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    // Map types 2 and 4 become AMap type 2; every other type becomes AMap type 1.
    private int convert2VelmeToType(int type) {
        switch (type) {
            case 2:
            case 4:
                return 2;
        }
        return 1;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored even when no manager can be made, so it stays set without
        // receiving fixes until a later activate succeeds.
        mListener = listener;
        Activity activity = VelmeToAPIManager.INSTANCE.getActivity();
        // A manager needs the Activity from VelmeToAPIManager; while that is null, no updates are
        // requested.
        if (mAMapLocationManager == null && activity != null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(activity);
        }
        if (mAMapLocationManager != null) {
            // Uses the "lbs" provider with 5000 and 10 as the time and distance thresholds, and
            // this object as receiver; each activate call registers again.
            mAMapLocationManager.requestLocationUpdates("lbs", 5000, 10, this);
        }

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared first so any fix that still arrives is dropped by the null
        // check.
        mListener = null;
        if (mAMapLocationManager != null) {
            // Updates are removed before the proxy is destroyed, and the field is nulled so the
            // next activate builds a new proxy.
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destory();
        }
        mAMapLocationManager = null;
    }

    /**
     * Android's plain location callbacks do nothing; only the AMapLocation overload forwards
     * fixes.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Guards against fixes that arrive before activate or after deactivate.
        if (mListener != null) {
            mListener.onLocationChanged(aLocation);
        }
    }

    @Override
    public View getInfoContents(com.velmeto.api.maps.model.Marker mk) {
        // Returning null from both adapter methods lets AMap fall back to its default info window.
        return null;
    }

    @Override
    public View getInfoWindow(com.velmeto.api.maps.model.Marker mk) {
        return null;
    }

    @Override
    public boolean onMarkerClick(com.velmeto.api.maps.model.Marker m) {
        // Returning true marks the click as consumed, so the info window is shown only by the
        // explicit call above.
        m.showInfoWindow();
        return true;
    }

    @Override
    public void onMapClick(com.velmeto.api.maps.model.LatLng latLng) {
        // Hides the info window of every marker made by addMarker, whatever point was clicked.
        for (Map.Entry<Marker, com.velmeto.api.maps.model.Marker> entry : markerMap.entrySet()) {
            entry.getValue().hideInfoWindow();
        }
    }

    @Override
    public Location getLastLocation() {

        // Reads the proxy's last fix; before activate, after deactivate, or when no fix is known,
        // the method returns null.
        if (mAMapLocationManager != null) {
            AMapLocation aLocation = mAMapLocationManager.getLastKnownLocation("lbs");
            if (aLocation != null) {
                // Only latitude and longitude are copied; the provider is the empty string and
                // accuracy, time and other fields stay at their defaults.
                Location location = new Location("");
                location.setLatitude(aLocation.getLatitude());
                location.setLongitude(aLocation.getLongitude());
                return location;
            }
        }

        return null;
    }
}
