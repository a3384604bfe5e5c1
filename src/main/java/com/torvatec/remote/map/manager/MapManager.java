/*
 * Coordinates the map screen: it configures the map, places the camera, draws the vehicle and
 * dropped pin through PoiOverlays, runs POI and contact searches, and reports UI changes to a
 * MapListener. attachMap must run before onResume or start, because it creates the poiOverlays,
 * locationTracker, refreshTask and geoCoder that those paths use. start registers the vehicle, POI
 * and registry listeners and then resumes; stop pauses and then unregisters. The camera is saved
 * to preferences on pause and after automatic moves. Once a camera is saved, it takes precedence
 * over the vehicle, the device location and the default city on the next resume.
 */
package com.torvatec.remote.map.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.Animation;

import com.torvatec.remote.base.logic.DataListener;
import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.base.ui.commonwidgets.ContextHolder;
import com.torvatec.remote.map.ui.MapFragment;
import com.torvatec.remote.map.ui.PhevSearchHistoryContactsListActivity;
import com.torvatec.remote.map.ui.PoiSearchResultActivity;
import com.torvatec.remote.map.ui.view.search.poisearchview.PoiSearchViewCallback;
import com.torvatec.remote.util.PreferencesStore;
import com.torvatec.remote.util.ServerEnvironment;
import com.torvatec.remote.util.TimeFormatUtils;
import com.torvatec.remote.util.VehicleStatusHelper;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.CameraUpdate;
import com.velmeto.api.maps.CameraUpdateFactory;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.util.VelmeToAPIUtil;
import com.velmeto.api.services.GeoCoder;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.poi.PoiListener;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.Collection;
import java.util.List;

import us.bmw.remote.R;

public class MapManager extends ContextHolder implements DataListener, LocationCallback, PoiSearchViewCallback, VelmeTo.OnMarkerClickListener, PoiListener, VehicleStatusListener
{
    /**
     * Created only in attachMap, and only for a non-null map. onResume, onStatusUpdated,
     * setLocationEnabled and onPoisChanged use it without a null check.
     */
    PoiOverlays poiOverlays;
    VelmeTo map;

    /**
     * Default camera centres used by moveToDefaultCity, one per server environment.
     */
    private static final LatLng munichLocation = new LatLng(48.1768304, 11.5590966);
    private static final LatLng newYorkLocation = new LatLng(40.758896, -73.98513);
    private static final LatLng beijingLocation = new LatLng(39.92889, 116.38833);

    private MapFragment fragment;
    private LocationHelper locationTracker;
    private MapRefreshTask refreshTask;
    /**
     * Set through setListener and may stay null; LocationObserverTask reads it as well.
     */
    MapListener listener;

    /**
     * Static reference to the last attached map, returned by getMap. Every attachMap overwrites
     * it, including with null.
     */
    private static VelmeTo mapInstance;
    private GeoCoder geoCoder;

    public static VelmeTo getMap() {
        L.debug("MapManager","Map is being fetched.");
        return mapInstance;
    }

    public static void setMap(VelmeTo maps) {
        L.debug("MapManager", "Map is being set.");
        mapInstance = maps;
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager;
     * LocationObserver posts its tasks here.
     */
    final Handler handler = new Handler();

    /**
     * The location helper, refresh task and geocoder are set even when the map is null. Map
     * settings and poiOverlays are set up only for a non-null map. Rotation gestures are enabled
     * only when the map API type is 0.
     */
    public void attachMap(VelmeTo map, MapFragment fragment) {
        this.fragment = fragment;
        this.locationTracker = ServiceLocator.getInstance(clusterManager).getLocationHelper();
        this.refreshTask = new MapRefreshTask(this);
        this.geoCoder = new GeoCoder(fragment.getActivity());
        this.map = map;
        setMap(this.map);
        if (this.map != null) {
            this.map.setMyLocationEnabled(true);
            this.map.getUiSettings().setRotateGesturesEnabled(VelmeToAPIUtil.getVelmeToAPIType(clusterManager) == 0);
            this.map.getUiSettings().setTiltGesturesEnabled(false);
            this.map.getUiSettings().setCompassEnabled(true);
            this.map.getUiSettings().setMyLocationButtonEnabled(false);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            this.map.setOnMarkerClickListener(this);
            // The top padding is the search view height in pixels plus 10 dp converted to pixels
            // (see getTopPadding).
            this.map.setPadding(0, getTopPadding(), 0, 0);
            this.poiOverlays = new PoiOverlays(fragment.getActivity(), this.map, fragment.getLoaderManager());
        }
    }

    public void registerListeners() {
        VehicleServiceProxy.getInstance().registerVehicleStatusListener(this);
        VehicleServiceProxy.getInstance().registerPoiListener(this);
        ListenerRegistry.getInstance().addListener(this);
    }

    /**
     * Camera choice, first match wins: the saved camera; then the vehicle, when its current
     * position is valid; then the device location, when tracking is active; then the default city
     * for the server environment. Only the vehicle and device-location branches save the new
     * camera.
     */
    public void onResume() {
        startVehicleUpdates();
        showVehiclePosition();
        // Needs poiOverlays, so attachMap must have been given a non-null map.
        poiOverlays.restoreDroppedPin();
        connectLocation();
        if (hasSavedCamera()) {
            moveToSavedCamera();
        } else if (clusterManager != null && !VehicleStatusHelper.isCurrentPositionInvalid(clusterManager)) {
            moveToVehicle();
            saveCameraState();
        } else if (isTrackingEnabled()) {
            moveToCurrentLocation();
            saveCameraState();
        } else {
            moveToDefaultCity();
        }
        // The content observer and dropped-pin receiver registered here are unregistered in
        // onPause. A new receiver instance is created on every resume.
        fragment.getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, locationObserver);
        this.droppedPinReceiver = new DroppedPinReceiver(this);
        LocalBroadcastManager.getInstance(clusterManager).registerReceiver(droppedPinReceiver, new IntentFilter("com.torvatec.remote.map.removeDroppedPin"));
    }

    /**
     * The camera is saved on every pause, so the next onResume restores this view instead of
     * recentring.
     */
    public void onPause() {
        stopVehicleUpdates();
        disconnectLocation();
        saveCameraState();
        fragment.getActivity().getContentResolver().unregisterContentObserver(locationObserver);
        LocalBroadcastManager.getInstance(clusterManager).unregisterReceiver(droppedPinReceiver);
    }

    public void unregisterListeners() {
        VehicleServiceProxy.getInstance().unregisterVehicleStatusListener(this);
        VehicleServiceProxy.getInstance().unregisterPoiListener(this);
        ListenerRegistry.getInstance().removeListener(this);
    }

    public void clearOverlays() {
        if (poiOverlays != null) {
            poiOverlays.clearMarkers();
        }
    }

    public void connectLocation() {
        locationTracker.connect();
    }

    public void disconnectLocation() {
        locationTracker.disconnect();
    }

    /**
     * Does nothing if there is no tracker, no last known location or no map. Otherwise it animates
     * to the location at zoom 12.75.
     */
    public void moveToCurrentLocation() {
        if (locationTracker != null) {
            Location location = locationTracker.getLastLocation();
            if (location != null) {
                if (map != null) {
                    LatLng location2 = new LatLng(location.getLatitude(), location.getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(location2, 12.75f));
                }
            }
        }
    }

    public void moveToVehicle() {
        moveToVehicleStatus(VehicleServiceProxy.getInstance().getCurrentVehicleStatus());
    }

    /**
     * A coordinate of exactly 0 on either axis counts as missing. For example, latitude 48.1 with
     * longitude 0 falls back to the POI's location object. If neither source is usable, the camera
     * stays where it is. A zoom of -1 sends animateTo down its move-only branch.
     */
    public void moveToPoi(Poi poi) {
        VehicleStatus.Position position = null;

        if (poi.getLatitude() != 0 && poi.getLongitude() != 0) {
            position = new VehicleStatus.Position(poi.getLatitude(), poi.getLongitude());
        } else {
            if (poi.getLocation() != null) {
                position = new VehicleStatus.Position(poi.getLocation().getLatitude(), poi.getLocation().getLongitude());
            }
        }
        if (position != null) {
            moveToPosition(position, -1.0f);
        }

    }

    /**
     * Uses the same position rule as moveToPoi, but always zooms to 12.75.
     */
    public void zoomToPoi(Poi poi) {
        VehicleStatus.Position position = null;

        if (poi.getLatitude() != 0 && poi.getLongitude() != 0) {
            position = new VehicleStatus.Position(poi.getLatitude(), poi.getLongitude());
        } else {
            if (poi.getLocation() != null) {
                position = new VehicleStatus.Position(poi.getLocation().getLatitude(), poi.getLocation().getLongitude());
            }
        }
        if (position != null) {
            moveToPosition(position, 12.75f);
        }

    }

    public void clearDroppedPin() {
        if (poiOverlays != null) {
            poiOverlays.removeDroppedPinMarker();
        }
    }

    /**
     * If the vehicle is not conventional, or is supported, or LSC is supported, the live vehicle
     * status is used and an invalid position is skipped. Otherwise the finder position stored for
     * the selected VIN is drawn with heading 0, and nothing is drawn when none is stored.
     */
    public void showVehiclePosition() {
        if (!VehicleStatusHelper.isSelectedVehicleConventional() || VehicleStatusHelper.isSelectedVehicleSupported() || VehicleStatusHelper.isLscSupported()) {

            VehicleStatus vehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();

            if (!VehicleStatusHelper.isPositionInvalid(clusterManager, vehicleStatus)) {
                int heading = vehicleStatus.getPosition().getHeading();
                double latitude = vehicleStatus.getPosition().getLatitude();
                double longitude = vehicleStatus.getPosition().getLongitude();
                poiOverlays.setVehiclePosition(new LatLng(latitude, longitude), heading);
            }
        } else {

            LatLng coord = PreferencesStore.getVehicleFinderCarPosition(clusterManager, VehicleServiceProxy.getInstance().getSelectedVin());
            if (coord != null) {
                int heading = 0;
                poiOverlays.setVehiclePosition(coord, heading);
            }
        }
    }

    /**
     * A null status or a null position leaves the camera unchanged.
     */
    private void moveToVehicleStatus(VehicleStatus vehicleStatus) {
        if (vehicleStatus != null && vehicleStatus.getPosition() != null) {
            moveToPosition(vehicleStatus.getPosition(), 12.75f);
        }
    }

    private void moveToSavedCamera() {
        CameraState cameraState = PreferencesStore.getLastMapPosition(clusterManager);
        if (cameraState != null) {
            moveToPosition(cameraState.getPosition(), cameraState.getZoom());
        }
    }

    /**
     * Environments are checked in the order ECE, US, China. If none matches, the camera is not
     * moved.
     */
    private void moveToDefaultCity() {
        if (ServerEnvironment.isEceEnvironment(clusterManager)) {
            animateTo(munichLocation, 10f);
        } else if (ServerEnvironment.isUsEnvironment(clusterManager)) {
            animateTo(newYorkLocation, 10f);
        } else if (ServerEnvironment.isChinaEnvironment(clusterManager)) {
            animateTo(beijingLocation, 10f);
        }
    }

    private void moveToPosition(VehicleStatus.Position position, float zoom) {
        LatLng location = new LatLng(position.getLatitude(), position.getLongitude());
        animateTo(location, zoom);
    }

    /**
     * A negative zoom such as -1 uses newLatLng, which has no zoom argument. Zero or more, e.g.
     * 10, moves and zooms in one update. Without a map, nothing happens.
     */
    public void animateTo(LatLng location, float zoom) {
        if (map != null) {
            if (zoom < 0) {
                map.animateCamera(CameraUpdateFactory.newLatLng(location));
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
            }
        }
    }

    /**
     * Null or empty input does nothing. A single item is passed to moveToPoi, so it must be a Poi.
     * Two or more items are fitted into one bounds box, padded by 10% of the screen width; a 1080
     * px wide screen gives (int) 108.0 = 108 px.
     */
    private <T extends GeoAddress> void fitPois(Collection<T> pois) {
        if (pois == null) {
            return;
        }
        if (pois.size() == 0) {
            return;
        }
        if (pois.size() == 1) {
            Poi onePoi = (Poi) pois.iterator().next();
            moveToPoi(onePoi);
            return;
        }

        com.velmeto.api.maps.model.LatLngBounds.Builder builder = new com.velmeto.api.maps.model.LatLngBounds.Builder();

        for (T item : pois) {
            LatLng coord = new LatLng(item.getLatitude(), item.getLongitude());
            builder.include(coord);
            L.debug("MapManager", "poi name is %s; location(%f, %f)", item.getName(), item.getLatitude(), item.getLongitude());
        }

        int width = ViewAnimations.getScreenWidth(clusterManager);
        int padding = (int) (width * 0.1);
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
        map.animateCamera(cu);
    }

    /**
     * Stores the camera's current target and zoom in preferences, after which hasSavedCamera
     * returns true.
     */
    private void saveCameraState() {
        if (map != null) {
            double lat = map.getCameraPosition().target.latitude;
            double lon = map.getCameraPosition().target.longitude;
            float zoom = map.getCameraPosition().zoom;
            CameraState cameraState = new CameraState(new VehicleStatus.Position(lat, lon), zoom);
            PreferencesStore.setLastMapPosition(clusterManager, cameraState);
        }
    }

    /**
     * Location callbacks are added only after attachMap has set the tracker.
     */
    public void startVehicleUpdates() {
        VehicleServiceProxy.getInstance().registerVehicleStatusListener(this);
        if (locationTracker != null) {
            locationTracker.addCallback(this);
        }
    }

    public void stopVehicleUpdates() {
        VehicleServiceProxy.getInstance().unregisterVehicleStatusListener(this);
        if (locationTracker != null) {
            locationTracker.removeCallback(this);
        }
    }

    public void setListener(MapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatusUpdated(VehicleStatus vehicleStatus, boolean b) {
        boolean positionInvalid = VehicleStatusHelper.isPositionInvalid(clusterManager, vehicleStatus);
        if (positionInvalid) {
            poiOverlays.removeVehicleMarker();
        } else {
            showVehiclePosition();
        }
        if (fragment.getVehicleStatusView() != null) {
            Animation animate = fragment.getVehicleStatusView().getButtonAnimation();
            if (animate != null) {
                animate.cancel();
            }
            if (vehicleStatus.getPosition() != null && vehicleStatus.getUpdateTime() != null) {
                fragment.getVehicleStatusView().setText(
                        clusterManager.getResources().getString(R.string.SID_CE_COMMON_STATUS_TITLE_LAST_UPDATE) + "\n"
                                + TimeFormatUtils.formatDateTime(clusterManager, vehicleStatus.getUpdateTime()));
            }
            boolean isDisabled = VehicleStatusHelper.isVehicleDisabled(vehicleStatus);
            fragment.getVehicleStatusView().setDriverDisabled(isDisabled);
            fragment.getVehicleStatusView().setNotActivated(VehicleStatusHelper.isSelectedVehicleNotActivated());
            fragment.getVehicleStatusView().setTooFarAway(VehicleStatusHelper.isTooFarAway(vehicleStatus));
        }
        fragment.updateVehicleButtons();
        if (!positionInvalid && !hasSavedCamera()) {
            moveToVehicleStatus(vehicleStatus);
            saveCameraState();
        }
        if (listener != null) {
            listener.setCarDimmed(positionInvalid);
        }
    }

    @Override
    public void onError(CommunicationError communicationError) {
        //not used
    }

    @Override
    public void addListener(CommunicationError communicationError) {
        //not used
    }

    /**
     * Every tap recentres the camera on the marker. The vehicle and dropped-pin markers are
     * recognised by their titles. Any other marker is looked up first as a POI in the search
     * layer, then as a stored record, and otherwise handed to the listener. The method returns
     * true for every marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        this.map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        // This comparison depends on PoiOverlays using the same string resources as marker titles.
        if (marker.getTitle().equals(clusterManager.getString(R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE))) {
            if (listener != null) {
                listener.showPoi(poiOverlays.getVehiclePoi());
            }
        } else if (marker.getTitle().equals(clusterManager.getString(R.string.SID_CE_COMMON_MAP_DROPPED_PIN_TITLE))) {
            if (listener != null) {
                listener.showPoi(poiOverlays.getDroppedPoi());
            }
        } else {
            Poi passengerPoi = poiOverlays.getPoi(marker);
            AllPoiRecord record = poiOverlays.getRecord(marker);
            if (passengerPoi != null) {
                if (listener != null) {
                    // The index is the POI's position in the shared PoiList, which the listener
                    // opens with showPoiAt.
                    int index = ServiceLocator.getInstance(clusterManager).getPoiList().indexOfPoi(passengerPoi);
                    listener.showPoiAt(index);
                }
            } else if (record != null) {
                if (listener != null) {
                    Poi poi = PoiHelper.toPoi(record);
                    listener.showPoi(poi);
                }
            } else {
                if (listener != null) {
                    listener.onMarkerInfoWindowClick(marker);
                }
            }
        }
        return true;
    }

    /**
     * Requires a listener to be set.
     */
    public void updateSearchState(boolean searching, int resultsCount) {
        if (searching) listener.onSearchStarted(); else listener.onSearchFinished();
    }

    /**
     * ContentObserver with a null handler delivers onChange without a handler, so LocationObserver
     * moves the work onto this manager's handler.
     */
    private final LocationObserver locationObserver = new LocationObserver(this, null);

    public boolean hasSavedCamera() {
        return PreferencesStore.getLastMapPosition(clusterManager) != null;
    }

    public boolean isVehicleMoving() {
        return ListenerRegistry.getInstance().isInMotion();
    }

    public boolean isVehicleParked() {
        VehicleStatus vehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        return VehicleStatusHelper.isPositionDriverDisabled(vehicleStatus);
    }

    public boolean isVehicleAway() {
        VehicleStatus vehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        return VehicleStatusHelper.isTooFarAway(vehicleStatus);
    }

    /**
     * Returns false until attachMap has set the location helper.
     */
    public boolean isTrackingEnabled() {
        return locationTracker != null && locationTracker.isActive();
    }

    /**
     * Resets the search UI first, then schedules refreshTask, whose execute calls
     * searchPoisAtCamera. Needs attachMap to have created refreshTask.
     */
    public void resetSearch() {
        if (listener != null) {
            listener.refreshSearch();
        }
        refreshTask.schedule();
    }

    private int getTopPadding() {
        return (int) clusterManager.getResources().getDimension(R.dimen.search_view_height) + ViewAnimations.dpToPx(clusterManager, 10);
    }

    /**
     * Searches around the current camera centre using the stored search term and a fixed value of
     * 25000. Needs a map.
     */
    @Override
    public void searchPoisAtCamera() {
        GeoAddress geoAddress = new GeoAddress(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
        String poiSearchTerm = PreferencesStore.getPoiSearchTerm(clusterManager);
        VehicleServiceProxy.getInstance().searchPois(geoAddress, 25000d, poiSearchTerm);
    }

    /**
     * Geocodes the stored search term, not searchName, and asks for one result; searchName is used
     * only to name the resulting POI in GeocodeListener. Without a geocoder (before attachMap),
     * nothing is searched.
     */
    public void searchContact(String searchName) {
        if (listener != null) {
            listener.refreshSearch();
        }
        if (geoCoder != null) {
            String searchTerm = PreferencesStore.getPoiSearchTerm(clusterManager);
            geoCoder.setOnGeoCoderListener(new GeocodeListener(this, searchName));
            geoCoder.getFromLocationNameAsyn(searchTerm, 1);
            L.info("MapManager", "start Search Contact Address --> %s; %s.", searchName, searchTerm);
        }
    }

    @Override
    public void onPoiSelected(Poi poi) {
        L.debug("MapManager", "onPoiSelected: POI.Name = %s", poi.getName());
        if (listener != null) {
            listener.refreshSearch();
        }
        // Publishes the selected POI through the vehicle service after the search UI has been
        // reset.
        VehicleServiceProxy.getInstance().publishPoi(poi);
    }

    @Override
    public void onClearClicked() {
        if (poiOverlays != null) {
            poiOverlays.hideMarkers();
        }
    }

    @Override
    public void onResultListClicked() {
        Intent intent = new Intent(clusterManager, PoiSearchResultActivity.class);
        // Request codes 1 here and 2 in onAddressBookClicked tell the two activities apart when
        // the parent fragment receives the result.
        fragment.getParentFragment().startActivityForResult(intent, 1);
    }

    @Override
    public void onAddressBookClicked() {
        Intent intent = new Intent(clusterManager, PhevSearchHistoryContactsListActivity.class);
        fragment.getParentFragment().startActivityForResult(intent, 2);
    }

    /**
     * Enabling device location removes the vehicle marker; disabling it redraws the marker.
     */
    @Override
    public void setLocationEnabled(boolean enabled) {
        fragment.getVehicleStatusView().setLocationEnabled(enabled);
        if (enabled) {
            poiOverlays.removeVehicleMarker();
        } else {
            showVehiclePosition();
        }
    }

    @Override
    public void onPoisChanged(List<Poi> pois, boolean isLimitedResult) {
        if (!isLimitedResult) {
            poiOverlays.hideMarkers();
            PoiList poiList = ServiceLocator.getInstance(clusterManager).getPoiList();

            if (poiList != null) {
                poiList.setPois(pois);
            }
            if (pois != null && pois.size() > 0) {
                poiOverlays.showMarkers();
            } else {
                new MessageDialog(clusterManager, R.string.SID_CE_COMMON_MOBILITY_LOCALSEARCH_LIST_TITLE, R.string.SID_CE_COMMON_MOBILITY_LOCALSEARCH_SEARCH_EMPTY).show();

            }
            if (listener != null) {
                listener.hideOpenPanels();
                listener.onSearchFinished();
            }
            fitPois(pois);
        }
    }

    @Override
    public void onGpsEnabled()
    {

    }

    /**
     * Updates the map and listener the same way LocationObserverTask does. Then, if no camera is
     * saved yet, it centres on the device and saves that camera.
     */
    @Override
    public void onLocationAvailable()
    {
        if (map != null)
        {
            map.setMyLocationEnabled(true);
        }
        if (listener != null)
        {
            listener.setVehicleFinderGpsEnabled(isTrackingEnabled());
            listener.setMeDimmed(!isTrackingEnabled());
        }
        if (!hasSavedCamera())
        {
            moveToCurrentLocation();
            saveCameraState();
        }
    }

    @Override
    public void onLocationUnavailable()
    {

    }

    /**
     * A search term was submitted: the POIs around the camera are searched for it.
     */
    @Override
    public void onTextSearch() {
        resetSearch();
    }

    /**
     * stop undoes these steps in reverse order.
     */
    public void start() {
        registerListeners();
        onResume();
    }

    public void stop() {
        onPause();
        unregisterListeners();
    }

    /**
     * A result picked in the result list opens that POI; a cancelled list changes nothing.
     */
    public void onSearchResultSelected(boolean selected, int position) {
        if (selected && listener != null) {
            listener.showPoiAt(position);
        }
    }

    /**
     * True only when the tracker is active and a last location is known.
     */
    public boolean hasDeviceLocation() {
        return isTrackingEnabled() && locationTracker.getLastLocation() != null;
    }

    /**
     * The car reported its position as invalid (no GPS fix).
     */
    public boolean hasVehicleGpsError() {
        // A null status or a null position counts as no error.
        VehicleStatus vehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        return vehicleStatus != null && vehicleStatus.getPosition() != null
                && vehicleStatus.getPosition().getPositionStatus() == VehicleStatus.Position.PositionStatus.INVALID;
    }

    /**
     * A moving car has no valid position, so its button is dimmed meanwhile.
     */
    @Override
    public void onMotionChanged(boolean isVehicleInMotion) {
        if (listener != null) {
            listener.setCarDimmed(isVehicleInMotion);
        }
    }

    /**
     * Replaced on every onResume and unregistered in onPause.
     */
    private BroadcastReceiver droppedPinReceiver;

}
