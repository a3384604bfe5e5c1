/*
 * Shows a map with clustered charging-station markers, a POI search header, top and bottom option
 * bars, and one sliding-up panel shared by three child fragments: POI detail, charging-station
 * list and position. The lifecycle sets things up in a fixed order: onAttach creates the
 * MapManager presenter, onCreateView binds views and hands them the presenter, onActivityCreated
 * adds or re-finds the hidden panel fragments and the map fragment, and onStart builds the cluster
 * manager, renderer and charging-station manager around the map. The presenter calls back through
 * MapListener to move the camera and open panels. The fields currentPanel, panelShown and
 * headerHidden are shared by the show, hide, expand and collapse helpers, so each camera offset or
 * header animation is applied once and undone once. Camera moves are debounced into a delayed
 * MapCameraUpdater, and charging stations arrive through a distance task and a cursor loader with
 * id 1.
 */
package com.torvatec.remote.map.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.map.manager.MapListener;
import com.torvatec.remote.map.manager.MapManager;
import com.torvatec.remote.map.manager.PoiNavigator;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.map.ui.view.ButtonStateListener;
import com.torvatec.remote.map.ui.view.ChargingStationFragment;
import com.torvatec.remote.map.ui.view.MapOptionBarLayout;
import com.torvatec.remote.map.ui.view.MapPanelView;
import com.torvatec.remote.map.ui.view.PositionControlView;
import com.torvatec.remote.map.ui.view.SavePositionBtn;
import com.torvatec.remote.map.ui.view.VehicleFinderBtn;
import com.torvatec.remote.map.ui.view.adapter.ChargingStationListener;
import com.torvatec.remote.map.ui.view.cluster.ChargingStationClusterRenderer;
import com.torvatec.remote.map.ui.view.poidetail.PageSettledListener;
import com.torvatec.remote.map.ui.view.poidetail.PoiSlidingPanelFragment;
import com.torvatec.remote.map.ui.view.search.poisearchview.MapHeaderPoiSearchView;
import com.torvatec.remote.map.ui.view.slidinguppanel.PanelStateListener;
import com.torvatec.remote.map.ui.view.slidinguppanel.SlidingUpPanelLayout;
import com.torvatec.remote.util.PoiDisplayUtils;
import com.torvatec.remote.util.PoiQueries;
import com.torvatec.remote.util.PreferencesStore;
import com.torvatec.remote.util.VehicleStatusHelper;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.CameraUpdate;
import com.velmeto.api.maps.CameraUpdateFactory;
import com.velmeto.api.maps.Projection;
import com.velmeto.api.maps.SupportMapFragment;
import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.LatLngBounds;
import com.velmeto.api.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.commons.chargingstation.ChargingStationItem;
import de.torvatec.android.commons.chargingstation.ChargingStationMapManager;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.communicate.common.FilterHelper;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.bmw.remote.R;

/**
 * The map fragment displays the map and its ui elements like the position banner and panels.
 */
public class MapFragment
        extends BaseFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        LoaderManager.LoaderCallbacks<Cursor>, MapListener, MapActionListener, ChargingStationListener,
        ButtonStateListener, PageSettledListener, VelmeTo.OnCameraChangeListener, VelmeTo.OnMapClickListener, ClusterManager.OnClusterInfoWindowClickListener<ChargingStationItem>, ClusterManager.OnClusterItemInfoWindowClickListener {

    /**
     * Zoom seen on the previous onCameraChange call. It starts at -1, which no camera zoom equals,
     * so the first change is treated as a zoom change and skips recalculation.
     */
    private float lastZoom = -1;

    /**
     * Null until the first onStart fetches it from the child SupportMapFragment. Some callers
     * check it for null, but showPoiList, setSatelliteMode, the offset animations and state 7 of
     * onStateChanged need it to be set already.
     */
    VelmeTo map;

    /**
     * Groups ChargingStationItem markers. It is built in onStart before the renderer and the
     * station manager, because both take it as an argument.
     */
    private ClusterManager<ChargingStationItem> clusterManager;

    private ChargingStationClusterRenderer chargingStationRenderer;

    /**
     * Built in onStart from the cluster manager and renderer. Before that it is null, so
     * loadChargingStations and the loader callbacks rely on onStart having run.
     */
    ChargingStationMapManager chargingStationManager;

    // OptionBarLayout at the top
    private MapOptionBarLayout mapBar;

    // OptionBarLayout at the bottom
    private MapOptionBarLayout mapBarBottom;

    // Poi Search view
    private MapHeaderPoiSearchView headerSearch;

    // The SlidingUpLayout that contains the Poi details, the ChargingStationList and the position panel
    private SlidingUpPanelLayout slidingPanel;

    // Poi Details View
    PoiSlidingPanelFragment poiDetailFragment;

    // ChargingStationList View
    private ChargingStationFragment poiListFragment;

    // Position View
    private MapPositionFragment positionFragment;

    // Map Controller
    private MapManager presenter;

    // Handler to delay the camera update
    private Handler handler = new Handler();

    MapStateListener mapListener;

    // Told when the header search is tapped
    SearchRequestListener clickCallback;

    // Position controller view
    private PositionControlView positionControlView;

    /**
     * Its tag holds a numeric state that cancelSavePosition reads and rewrites.
     */
    private SavePositionBtn savePositionBtn;

    private VehicleFinderBtn vehicleFinderBtn;

    // the view for the panel that is currently visible
    private MapPanelView currentPanel = null;

    /**
     * True while the search header is slid off screen and the top bar faded out. showHeaderAndBar
     * and hideHeaderAndBar check it, so repeated calls do not repeat the animation or push the
     * header off twice.
     */
    private boolean headerHidden = false;

    /**
     * True once expandPanel or updatePanelState has shifted the camera for an open panel.
     * collapsePanel reverts the shift only while this is true, so one expand is matched by exactly
     * one collapse and the map centre does not drift.
     */
    private boolean panelShown = false;

    /**
     * One listener instance shared by all panels. configurePanel installs it on the sliding
     * layout, and showPoiList and showPositionPanel remove it again straight afterwards.
     */
    private final PanelStateListener panelListener = new MapPanelListener(this);

    /**
     * Registered in onStart and unregistered in onStop, so it only receives the send-to-car
     * broadcast while the fragment is started.
     */
    private BroadcastReceiver sendPoiReceiver = new MapBroadcastReceiver(this);

    /**
     * Creates the presenter only when none exists. onDetach releases it and sets it to null, so
     * every attach after a detach gets a fresh presenter. It must exist before onCreateView, which
     * passes it to the search header.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (this.presenter == null) {
            this.presenter = new MapManager();
            this.presenter.attach(getActivity());
        }
    }

    /**
     * Compares the boxed tag with Integer 7. On a match it sets the tag to 5, replays a click on
     * the button, and runs onStateChanged(5), which fades the top bar in and hides the position
     * controls. It then returns true. For any other tag nothing changes and it returns false.
     */
    public boolean cancelSavePosition() {
        boolean valuesCanceled = false;
        if (savePositionBtn.getTag().equals(7)) {
            savePositionBtn.setTag(Integer.valueOf(5));
            savePositionBtn.onClick(savePositionBtn);
            onStateChanged(5);
            valuesCanceled = true;
        }
        return valuesCanceled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container.
        final View view = inflater.inflate(R.layout.hero_map_fragment, null);

        mapBar = (MapOptionBarLayout) view.findViewById(R.id.mapBar);
        mapBar.setMapBarClickListener(this);

        mapBarBottom = (MapOptionBarLayout) view.findViewById(R.id.mapBarBottom);
        mapBarBottom.setMapBarClickListener(this);
        // The charging-station button is shown only for vehicles that are not conventional.
        mapBarBottom.setChargingStationBtnVisible(!VehicleStatusHelper.isSelectedVehicleConventional());
        // The vehicle-finder and save-position conditions differ only in
        // isSelectedVehicleSupported, so at most one of the two buttons is visible. Neither is
        // visible for a non-conventional vehicle or when LSC is supported. updateVehicleButtons
        // repeats the same two rules.
        mapBarBottom.setVehicleFinderBtnVisible(
                VehicleStatusHelper.isSelectedVehicleConventional() && VehicleStatusHelper.isSelectedVehicleSupported() && !VehicleStatusHelper.isLscSupported());
        mapBarBottom.setSaveVehiclePositionBtnVisible(
                VehicleStatusHelper.isSelectedVehicleConventional() && !VehicleStatusHelper
                        .isSelectedVehicleSupported() && !VehicleStatusHelper
                        .isLscSupported());

        headerSearch = (MapHeaderPoiSearchView) view.findViewById(R.id.mapHeaderSearch);
        headerSearch.setOnPoiSearchViewListener(this.presenter);
        headerSearch.setSearchEditorClickListener(new MapClickListener(this));

        slidingPanel = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);

        // From here on the presenter reports back to this fragment through the MapListener methods
        // below.
        this.presenter.setListener(this);

        positionControlView = (PositionControlView) view.findViewById(R.id.positionControlView);

        savePositionBtn = (SavePositionBtn) view.findViewById(R.id.mapOptionBarSavePosition);
        vehicleFinderBtn = (VehicleFinderBtn) view.findViewById(R.id.mapOptionBarVehicleFinder);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After the fragment is recreated, the child fragments still exist in the child manager.
        // They are found again by type so that no second copy is added to the panel container.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof PoiSlidingPanelFragment) {
                    poiDetailFragment = (PoiSlidingPanelFragment) fragment;
                } else if (fragment instanceof ChargingStationFragment) {
                    poiListFragment = (ChargingStationFragment) fragment;
                } else if (fragment instanceof MapPositionFragment) {
                    positionFragment = (MapPositionFragment) fragment;
                }
            }
        }

        // All three panels share the sliding_panel container and all start hidden in one
        // transaction. The show methods later reveal exactly one of them.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (poiDetailFragment == null) {
            poiDetailFragment = new PoiSlidingPanelFragment();
            fragmentTransaction.add(R.id.sliding_panel, poiDetailFragment);
        }
        fragmentTransaction.hide(poiDetailFragment);

        if (poiListFragment == null) {
            poiListFragment = new ChargingStationFragment();
            fragmentTransaction.add(R.id.sliding_panel, poiListFragment);
        }
        fragmentTransaction.hide(poiListFragment);

        if (positionFragment == null) {
            positionFragment = new MapPositionFragment();
            fragmentTransaction.add(R.id.sliding_panel, positionFragment);
        }
        fragmentTransaction.hide(positionFragment);
        fragmentTransaction.commit();

        // The map fragment is added only if it is absent, for the same reason as the panels above.
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            fragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        // Runs the pending commits immediately, so findFragmentById in onStart finds the map
        // fragment rather than null.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The map and its cluster objects are built once per fragment instance; later starts reuse
        // them.
        if (map == null) {
            SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
            map = mapFragment.getMap();

            clusterManager = new ClusterManager<ChargingStationItem>(getActivity(), map);

            clusterManager.setOnClusterInfoWindowClickListener(this);
            clusterManager.setOnClusterItemInfoWindowClickListener(this);

            chargingStationRenderer = new ChargingStationClusterRenderer(getActivity(), map, clusterManager, MobilityAlgorithm.ReachabilityCalculation.RANGESPIDER_EXACT, false);
            clusterManager.setRenderer(chargingStationRenderer);

            chargingStationManager = new ChargingStationMapManager(clusterManager, getActivity(), chargingStationRenderer);

            this.presenter.attachMap(map, this);

            // The map's camera listener is this fragment rather than the cluster manager.
            // onCameraChange therefore forwards each change to clusterManager by hand.
            map.setOnCameraChangeListener(this);
            map.setOnMapClickListener(this);
            map.getUiSettings().setIndoorLevelPickerEnabled(false);
        }

        // Paired with the unregister in onStop.
        RemoteBroadcaster.registerReceiver(getActivity(), sendPoiReceiver,
                new IntentFilter("com.torvatec.remote.common.Send_Poi_To_Car"));

        updateSearchVisibility();

        // Started only after the map is attached and the receiver is registered, so any callbacks
        // it triggers can reach both.
        this.presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The top bar is flagged as PHEV exactly when the selected vehicle is not conventional.
        mapBar.getMapOptionBarLayout().setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());

        startLocationUpdates();
        // The POI detail camera offset is restored only when no list or position panel is current,
        // that is when currentPanel is null or the detail fragment.
        if (currentPanel != poiListFragment && currentPanel != positionFragment) {
            restorePoiDetail();
        }

        // Active only between onResume and onPause, matching the unregister in onPause.
        PreferencesStore.registerPreferenceListener(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Besides disconnecting location, stopLocationUpdates also passes the current camera
        // position to the charging-station manager.
        stopLocationUpdates();
        PreferencesStore.unregisterPreferenceListener(getActivity(), this);
    }

    @Override
    public void onStop() {
        super.onStop();

        this.presenter.stop();
        RemoteBroadcaster.unregisterReceiver(getActivity(), sendPoiReceiver);
    }

    @Override
    public void onDetach() {
        // Released before super.onDetach. After this the presenter is null, so no method that uses
        // it may run until the next onAttach.
        this.presenter.release();
        this.presenter = null;

        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns from the search-result chooser. On RESULT_OK a missing position extra
        // reads as -1 and is ignored. Any other result code reports "not selected" with position
        // 0.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Get result position, -1 means nothing was selected
                int position = data.getExtras().getInt("SELECTED_ITEM_POSITION", -1);
                if (position >= 0) {
                    presenter.onSearchResultSelected(true, position);
                }
            } else {
                presenter.onSearchResultSelected(false, 0);
            }
        } else if (requestCode == 2) { // contacts chooser is returning...
            if (resultCode == 201) {
                presenter.resetSearch();
            } else if (resultCode == 202) {
                String contactName = "";
                if (data != null && data.hasExtra("contact_name")) {
                    contactName = data.getStringExtra("contact_name");
                }
                presenter.searchContact(contactName);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to the POI search term key reloads the header text from the stored term;
        // every other key is ignored.
        if (key == PreferencesStore.getPoiSearchTermKey()) {
            L.debug("MapFragment", "SEARCHTERM CHANGED");
            headerSearch.restoreState();
        }
    }

    public void resetSearch() {
        this.presenter.resetSearch();
    }

    public void selectPoi(Poi poi) {
        this.presenter.onPoiSelected(poi);
    }

    /**
     * Connects location first and then asks hasDeviceLocation, so the dimmed "me" button and the
     * vehicle-finder GPS flag reflect the state right after connecting.
     */
    public void startLocationUpdates() {
        L.info("MapFragment", "Enabling location updates.");

        this.presenter.connectLocation();

        setMeDimmed(!this.presenter.hasDeviceLocation());
        setVehicleFinderGpsEnabled(this.presenter.hasDeviceLocation());
    }

    public void stopLocationUpdates() {
        L.info("MapFragment", "Disabling any location updates.");

        this.presenter.disconnectLocation();

        // The map is null before the first onStart, and so is the charging-station manager, which
        // is built together with it.
        if (map != null) {
            chargingStationManager.onCameraMoved(map.getCameraPosition());
        }
    }

    public boolean hasOpenPanel() {
        // Needs the three panel fragments that onActivityCreated always creates.
        return poiDetailFragment.isVisible() || poiListFragment.isVisible() || positionFragment.isVisible();
    }

    public void hideOpenPanels() {
        // Each hide helper also checks that the sliding panel is not hidden and that its own
        // fragment is visible, so only open panels are closed.
        if (poiDetailFragment.isVisible()) {
            hidePoiDetail();
        }
        if (poiListFragment.isVisible()) {
            hidePoiList();
        }
        if (positionFragment.isVisible()) {
            hidePositionPanel();
        }
    }

    /**
     * Hides the search bar if the selected vehicle does not support online search.
     */
    private void updateSearchVisibility() {
        // Run on every onStart, so a vehicle selected while the fragment was stopped gets the
        // right header visibility.
        if (!VehicleServiceProxy.getInstance().isOnlineSearchModeSupported()) {
            L.debug("MapFragment", "The vehicle does not support online search!");
            headerSearch.setVisibility(View.GONE);
        } else {
            headerSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPoi(Poi poi) {
        // A null POI is ignored. When the detail panel is already visible, showPoiDetail returns
        // early, so setPoi just replaces the content in place.
        if (poi != null) {
            poiDetailFragment.setExpanded(true);
            poiDetailFragment.setPoi(poi);
            showPoiDetail();

        }
    }

    @Override
    public void onMarkerInfoWindowClick(Marker marker) {
        // The cluster manager decides whether the marker is a cluster or a single item and calls
        // onClusterInfoWindowClick or onClusterItemInfoWindowClick.
        clusterManager.onInfoWindowClick(marker);
    }

    @Override
    public void showPoiAt(int positionInAdapter) {
        ServiceLocator serviceLocator = ServiceLocator.getInstance(getActivity());
        List<Poi> dataSet = serviceLocator.getPoiList().getPois();
        if (dataSet != null && dataSet.size() >= positionInAdapter) {
            // Handing the panel a separate list means later changes to the service locator's list
            // do not change the panel's pages. A null list leaves the panel untouched.
            ArrayList<Poi> copy = new ArrayList<Poi>(dataSet);
            poiDetailFragment.setExpanded(true);
            poiDetailFragment.setPois(copy, positionInAdapter);
            showPoiDetail();
        }
    }

    @Override
    public void updatePoiDetail(boolean isExpanded, int currentIndex) {
        if (!isExpanded) {
            poiDetailFragment.setExpanded(false);
        } else {
            poiDetailFragment.setExpanded(true);
            poiDetailFragment.setCurrentIndex(currentIndex);
        }
    }

    @Override
    public void refreshSearch() {
        headerSearch.restoreState();
    }

    @Override
    public void setCarDimmed(boolean newMeDimmedValue) {
        // mapBar is null until onCreateView runs, and the presenter may call in before that.
        if (null != mapBar) {
            mapBar.setCarDimmed(newMeDimmedValue);
        }
    }

    @Override
    public void setMeDimmed(boolean newMeDimmedValue) {
        if (null != mapBar) {
            mapBar.setMeDimmed(newMeDimmedValue);
        }
    }

    @Override
    public void setVehicleFinderGpsEnabled(boolean newMeValue) {
        if (null != mapBarBottom) {
            mapBarBottom.setVehicleFinderGpsEnabled(newMeValue);
        }
    }

    @Override
    public void onSearchStarted() {
        // The header reloads the stored term before the progress indicator appears.
        headerSearch.restoreState();
        headerSearch.showProgress();
    }

    @Override
    public void onSearchFinished() {
        headerSearch.hideProgress();
        // Finishing a search closes whichever panels are open, leaving the map in front.
        hideOpenPanels();
    }

    /**
     * Closes only the panel recorded in currentPanel; when it is null nothing happens. The detail
     * panel is marked collapsed before hiding, so it reopens collapsed.
     */
    private void closeCurrentPanel() {
        if (currentPanel == poiDetailFragment) {
            poiDetailFragment.setExpanded(false);
            hidePoiDetail();
        } else if (currentPanel == poiListFragment) {
            hidePoiList();
        } else if (currentPanel == positionFragment) {
            hidePositionPanel();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        // Drops the pending MapCameraUpdater, so only the last change in a burst is acted on. For
        // example, changes at 0, 500 and 1000 ms produce a single update at 2500 ms.
        handler.removeCallbacksAndMessages(null);

        clusterManager.onCameraChange(cameraPosition);
        chargingStationRenderer.updateCamera(cameraPosition);

        // The renderer is recalculated only when the zoom equals the previous zoom, that is on a
        // pure pan. For example, a move from zoom 12 to 12 recalculates, while 12 to 13 does not.
        // lastZoom is updated after the comparison.
        if (cameraPosition.zoom != lastZoom) {
            // On Camera Update do not recalculate when changing zoom.
        } else {
            chargingStationRenderer.recalculate(cameraPosition);
        }
        lastZoom = cameraPosition.zoom;

        handler.postDelayed(new MapCameraUpdater(this, cameraPosition), 1500);
    }

    /**
     * Does nothing unless charging stations are enabled for the selected VIN. The search centre is
     * the camera target, or the manager's saved position while the map is null. The coordinates
     * are stored on the manager and passed in a Bundle to a DistanceCalculationTask of kind RELOAD
     * on the shared thread pool. Any exception is logged and not rethrown.
     */
    final void loadChargingStations() {
        if (PreferencesStore.isChargingStationsVisible(getActivity(), VehicleServiceProxy.getInstance().getSelectedVin())) {
            Bundle options = new Bundle();

            if (map == null) {
                LatLng savedLatLng = chargingStationManager.getSavedLatLng();
                options.putDouble("latitude", savedLatLng.latitude);
                options.putDouble("longitude", savedLatLng.longitude);
            } else {
                options.putDouble("latitude", map.getCameraPosition().target.latitude);
                options.putDouble("longitude", map.getCameraPosition().target.longitude);
            }


            try {
                chargingStationManager.setLastLatitude(options.getDouble("latitude"));
                chargingStationManager.setLastLongitude(options.getDouble("longitude"));
                DistanceCalculationTask distance = new DistanceCalculationTask(this, getActivity(), CalcDistanceKind.RELOAD);
                distance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, options);
            } catch (Exception e) {
                L.error("MapFragment", e.getMessage());
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map itself removes the dropped pin and closes the current panel.
        this.presenter.clearDroppedPin();
        closeCurrentPanel();
    }

    @Override
    public void onClusterItemInfoWindowClick(ClusterItem clusterItem) {
        // The cluster manager is typed to ChargingStationItem, so every item it reports is one.
        selectChargingStation((ChargingStationItem) clusterItem);
    }

    public void selectChargingStation(ChargingStationItem item) {
        if (item != null) {
            showPoi(PoiQueries.getPoiForChargingStation(item));
        }
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<ChargingStationItem> cluster) {
        if (map != null && cluster != null && cluster.getItems() != null) {
            // The double cast only changes the static type so the collection matches the
            // parameter; the same collection object is passed.
            fitCameraToItems((Collection<ClusterItem>) (Collection) cluster.getItems());
            closeCurrentPanel();
        }
    }

    /**
     * A null or empty collection leaves the camera alone. One item centres on it at the current
     * zoom. Several items fit their bounds with padding of 10% of the screen width, for example
     * 108 px on a 1080 px wide screen.
     */
    private void fitCameraToItems(Collection<ClusterItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        if (items.size() == 1) {
            map.animateCamera(CameraUpdateFactory.newLatLng(items.iterator().next().getPosition()));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : items) {
                builder.include(item.getPosition());
            }
            int padding = (int) (ViewAnimations.getScreenWidth(getActivity()) * .1);
            CameraUpdate update =
                    CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            map.animateCamera(update);
        }
    }

    @Override
    public void onVehicleFinderClicked() {
        if (VehicleStatusHelper.isSelectedVehicleSupported()) {
            if (VehicleStatusHelper.isCurrentPositionInvalid(getActivity())) {
                if (!this.presenter.hasDeviceLocation()) {
                    showDeviceLocationDialog();
                } else {
                    if (this.presenter.isVehicleMoving()) {
                        showCarInMotionDialog();
                    } else if (this.presenter.hasVehicleGpsError()) {
                        showGpsVehicleDialog();
                    } else if (VehicleStatusHelper.isSelectedVehicleNotActivated()) {
                        showServiceDeactivatedDialog();
                    } else if (this.presenter.isVehicleAway()) {
                        showVehicleFinderDialog();
                    } else {
                        showMessageFailDialog();
                    }
                }
            } else {
                this.presenter.moveToVehicle();
            }
        } else if (VehicleStatusHelper.isSelectedVehicleConventional() && !VehicleStatusHelper.isLscSupported()) {
            final LatLng vfPos =
                    PreferencesStore.getVehicleFinderCarPosition(getActivity(), VehicleServiceProxy.getInstance()
                            .getSelectedVin());
            if (vfPos != null) {
                this.presenter.animateTo(vfPos, 12.75F);
            } else {
                showNoCarPositionDialog();
            }
        }
        else {

            // The remaining case runs a shorter version of the supported-vehicle checks: moving,
            // then GPS error, then generic failure. It does not check device location, activation
            // or distance.
            if (VehicleStatusHelper.isCurrentPositionInvalid(getActivity())) {
                if (this.presenter.isVehicleMoving()) {
                    showCarInMotionDialog();
                } else if (this.presenter.hasVehicleGpsError()) {
                    showGpsVehicleDialog();
                } else {
                    showMessageFailDialog();
                }
            } else {
                this.presenter.moveToVehicle();
            }
        }
    }

    @Override
    public void setSatelliteMode(boolean isSatellite) {
        // Needs the map from onStart.
        map.setMapType(isSatellite ? 4 : 1);
    }

    @Override
    public void onChargingStationListClicked() {
        showPoiList();
    }

    @Override
    public void onDeviceLocationClicked() {
        // Without a device location the camera stays put and the location dialog explains why.
        if (this.presenter.hasDeviceLocation()) {
            this.presenter.moveToCurrentLocation();
        } else {
            showDeviceLocationDialog();
        }
    }

    @Override
    public void onPositionClicked() {
        showPositionPanel();
    }

    /**
     * If the panel is open with another fragment, that panel is hidden first. If the list is
     * already showing, the method returns. The event listener that configurePanel installs is
     * removed again, so list panel events do not reach panelListener.
     */
    private void showPoiList() {
        if (poiListFragment != null) {
            if (!slidingPanel.isPanelHidden()) {
                if (poiListFragment.isVisible()) {
                    return;
                }
                hideOpenPanels();
            }

            currentPanel = poiListFragment;
            configurePanel();
            slidingPanel.setPanelEventListener(null);

            poiListFragment.setChargingStationListener(this);
            // The list measures distances from the current camera target, so the map must already
            // be set.
            poiListFragment.setUserLocation(map.getCameraPosition().target);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.show(poiListFragment);
            fragmentTransaction.commit();

            // A hidden panel slides in; a visible one is first collapsed. expandPanel then shifts
            // the camera by the panel's offset fraction, and hideHeaderAndBar slides the header
            // away and disables map gestures.
            if (slidingPanel.isPanelHidden()) {
                slidingPanel.showPanel();
            } else {
                slidingPanel.collapsePanel(true);
            }
            expandPanel();
            hideHeaderAndBar();
        }
    }

    /**
     * Follows the same flow as showPoiList, except that the position panel receives this fragment
     * as its state listener, which drives onStateChanged.
     */
    private void showPositionPanel() {
        if (positionFragment != null) {
            if (!slidingPanel.isPanelHidden()) {
                if (positionFragment.isVisible()) {
                    return;
                }
                hideOpenPanels();
            }
            currentPanel = positionFragment;
            configurePanel();
            slidingPanel.setPanelEventListener(null);

            positionFragment.setListener(this);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.show(positionFragment);
            fragmentTransaction.commit();
            if (slidingPanel.isPanelHidden()) {
                slidingPanel.showPanel();
            } else {
                slidingPanel.collapsePanel(true);
            }
            expandPanel();
            hideHeaderAndBar();
        }
    }

    /**
     * Each dialog helper builds a MessageDialog from a headline and a message and shows it at
     * once. The vehicle-finder variant uses a computed distance text instead of a fixed message
     * resource.
     */
    private void showCarInMotionDialog() {
        MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_BCD_CARINMOTION_HEADLINE,
                        R.string.SID_CE_BCD_DESTINATION_VEHICLE_MOVING);
        dialog.show();
    }

    private void showDeviceLocationDialog() {
        MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_COMMON_PUP_DEVICE_LOCATION_HEADLINE,
                        R.string.SID_CE_COMMON_PUP_DEVICE_LOCATION_NOTE);
        dialog.show();
    }

    private void showNoCarPositionDialog() {
        MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE,
                        R.string.SID_CE_COMMON_MOBILITY_VF_NO_CAR_POSITION_YET);
        dialog.show();
    }

    private void showMessageFailDialog() {
        MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE,
                        R.string.SID_CE_COMMON_MOBILITY_VF_MESSAGE_FAIL);
        dialog.show();
    }

    private void showGpsVehicleDialog() {
        final MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_BCD_PUP_DISCARD_CHANGES_HEADLINE,
                        R.string.SID_CE_COMMON_MOBILITY_POPUP_ERROR_NOTE_GPS_VEHICLE);
        dialog.show();
    }

    private void showVehicleFinderDialog() {
        final MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_BCD_VEHICLE_FUNCTION_VEHICLE_FINDER,
                        PoiDisplayUtils.getTooFarDistanceText(getActivity()));
        dialog.show();
    }

    private void showServiceDeactivatedDialog() {
        final MessageDialog dialog =
                new MessageDialog(getActivity(), R.string.SID_CE_BCD_VEHICLE_FUNCTION_VEHICLE_FINDER,
                        R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_NOTE);
        dialog.show();
    }

    /**
     * Show Poi details.
     */
    @Override
    public void showPoiRecord(AllPoiRecord poiRecord) {
        // After the detail panel is shown, the presenter moves the camera to the converted POI.
        if (poiRecord != null) {
            Poi poi = PoiHelper.toPoi(poiRecord);
            poiDetailFragment.setPoi(poi);
            poiDetailFragment.setExpanded(true);
            showPoiDetail();

            this.presenter.moveToPoi(poi);
        }
    }

    /**
     * Navigate to Poi.
     */
    @Override
    public void navigateToPoi(AllPoiRecord poiRecord) {
        if (poiRecord != null) {
            PoiNavigator.navigateTo(getActivity(), PoiHelper.toPoi(poiRecord));
        }
    }

    @Override
    public void showChargingStation(ChargingstationRecord record) {
        // Unlike showPoiRecord, this also needs poiDetailFragment to be non-null.
        if (record != null && poiDetailFragment != null) {
            Poi poi = PoiHelper.toPoi(record);
            poiDetailFragment.setPoi(poi);
            poiDetailFragment.setExpanded(true);
            showPoiDetail();

            this.presenter.moveToPoi(poi);
        }
    }

    @Override
    public void setChargingStationsVisible(boolean filterVisible) {
        // The flag is stored per VIN. Turning it off clears the markers and destroys loader 1.
        // Turning it on loads nothing here; loadChargingStations and onCreateLoader read the flag
        // later.
        PreferencesStore.setChargingStationsVisible(getActivity(), VehicleServiceProxy.getInstance().getSelectedVin(), filterVisible);

        if (!filterVisible) {
            chargingStationManager.clearStations();
            getLoaderManager().destroyLoader(1);
        }
    }

    @Override
    public void onPoiPanelClosed() {
        closePoiPanel();
    }

    public void setMapStateListener(MapStateListener newListener) {
        this.mapListener = newListener;
    }

    private void restorePoiDetail() {
        // On resume, an open detail panel that centres on its POI gets its camera offset back, and
        // panelShown is set through updatePanelState.
        if (poiDetailFragment != null && poiDetailFragment.centersOnPoi() && poiDetailFragment.isPanelOpen()) {
            currentPanel = poiDetailFragment;
            animateCameraForPanel(poiDetailFragment.getCurrentOffset());
            updatePanelState(true);
        }
    }

    private void closePoiPanel() {
        updatePanelState(false);
    }

    /**
     * When shown, the current POI is moved to; otherwise the dropped pin is cleared. The camera is
     * shifted for the detail panel when the panel is expanded, or when it is anchored and the
     * detail fragment is visible, because && binds tighter than ||.
     */
    private void updatePanelState(boolean shown) {
        if (currentPanel != null) {
            Poi poi = currentPanel.getPoi();
            if (poi != null) {
                if (shown) {
                    this.presenter.moveToPoi(poi);
                } else {
                    this.presenter.clearDroppedPin();
                }
            }
        }

        if (slidingPanel.isPanelExpanded() || slidingPanel.isPanelAnchored() && poiDetailFragment.isVisible()) {
            animateCameraForPanel(1.0f * poiDetailFragment.getOffsetFraction());
            panelShown = true;
        }
    }

    /**
     * set up correct values on slidinguppanellayout
     */
    private void configurePanel() {
        if (currentPanel != null) {
            slidingPanel.setDragView(currentPanel.getDragView());
            slidingPanel.setMainContentView(currentPanel.getMainContentView());
            slidingPanel.setAnchorPoint(currentPanel.getAnchorPoint());
            slidingPanel.setPanelHeight(currentPanel.getPanelHeight());
            slidingPanel.setPanelEventListener(panelListener);
        }
    }

    /**
     * Unlike the list and position panels, the detail panel keeps panelListener. It runs
     * collapsePanel instead of expandPanel and leaves the header and map gestures enabled.
     */
    private void showPoiDetail() {
        if (poiDetailFragment != null) {
            if (!slidingPanel.isPanelHidden()) {
                if (poiDetailFragment.isVisible()) {
                    return;
                }
                hideOpenPanels();
            }

            currentPanel = poiDetailFragment;
            configurePanel();
            poiDetailFragment.setOnDetailListener(this);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.show(poiDetailFragment);
            fragmentTransaction.commit();
            if (slidingPanel.isPanelHidden()) {
                slidingPanel.showPanel();
            } else {
                slidingPanel.collapsePanel(true);
            }
            collapsePanel();
            showHeaderAndBar();
            showBottomBar();
        }
    }

    /**
     * currentPanel is cleared only after collapsePanel. collapsePanel needs it to undo the camera
     * offset and reset panelShown; clearing it earlier would leave panelShown true and the map
     * shifted.
     */
    private void hidePoiDetail() {
        if (!slidingPanel.isPanelHidden() && poiDetailFragment != null && poiDetailFragment.isVisible()) {
            slidingPanel.hidePanel();

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.hide(poiDetailFragment);
            fragmentTransaction.commit();

            collapsePanel();
            showHeaderAndBar();
            hideBottomBar();
            currentPanel = null;
        }
    }

    private void hidePoiList() {
        if (!slidingPanel.isPanelHidden() && poiListFragment != null && poiListFragment.isVisible()) {
            // The list stops reporting station clicks while it is hidden; showPoiList sets the
            // listener again.
            poiListFragment.setChargingStationListener((ChargingStationListener) null);
            slidingPanel.hidePanel();

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.hide(poiListFragment);
            fragmentTransaction.commit();

            collapsePanel();
            showHeaderAndBar();
            hideBottomBar();
            currentPanel = null;
        }
    }


    private void hidePositionPanel() {
        if (!slidingPanel.isPanelHidden() && positionFragment != null && positionFragment.isVisible()) {
            slidingPanel.hidePanel();

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.hide(positionFragment);
            fragmentTransaction.commit();

            collapsePanel();
            showHeaderAndBar();
            hideBottomBar();
            currentPanel = null;
        }
    }

    /**
     * Move the center of the map
     *
     * @param offsetXPercent
     * @param offsetYPercent
     */
    private void animateOffset(float offsetXPercent, float offsetYPercent) {
        // Offsets from the current camera target.
        animateOffsetAt(map.getCameraPosition().target, offsetXPercent, offsetYPercent);
    }

    /**
     * Converts latLng to a screen point, moves that point by the given fractions of the display
     * size, converts it back and animates there in 200 ms. For a 2000 px tall display and a
     * fraction of 0.25, the new centre lies 500 px below latLng, so latLng shows 500 px above the
     * centre. A null latLng does nothing.
     */
    private void animateOffsetAt(LatLng latLng, float offsetXPercent, float offsetYPercent) {
        if (latLng != null) {
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);

            Projection projection = map.getProjection();
            Point screenCenter = projection.toScreenLocation(latLng);
            // Compound assignment onto the int coordinate truncates the float product.
            screenCenter.x += offsetXPercent * size.x;
            screenCenter.y += offsetYPercent * size.y;

            LatLng newCenter = projection.fromScreenLocation(screenCenter);

            map.animateCamera(CameraUpdateFactory.newLatLng(newCenter), 200, null);
        }
    }

    /**
     * Takes the POI's own coordinates when both are non-zero, and otherwise its location object's.
     * A zero in either coordinate counts as unset. When neither source qualifies, latLng stays
     * null and the camera does not move.
     */
    private void animateCameraForPanel(float fraction) {
        if (currentPanel != null) {
            Poi poi = currentPanel.getPoi();
            LatLng latLng = null;
            if (poi != null) {
                if (poi.getLatitude() != 0 && poi.getLongitude() != 0) {
                    latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
                } else if (poi.getLocation() != null && poi.getLocation().getLatitude() != 0 && poi
                        .getLocation().getLongitude() != 0) {
                    latLng = new LatLng(poi.getLocation().getLatitude(), poi.getLocation().getLongitude());
                }
            }

            animateOffsetAt(latLng, 0, fraction);
        }
    }

    final void showHeaderAndBar() {
        if (headerHidden) {
            // Slides the header back down by its measured height and re-enables the map gestures
            // that hideHeaderAndBar turned off.
            ViewAnimations.animateYOffset(getActivity(), headerSearch, headerSearch.getMeasuredHeight(), 500);
            ViewAnimations.fadeInDefault(mapBar);
            map.getUiSettings().setAllGesturesEnabled(true);

            headerHidden = false;
        }
    }

    final void hideHeaderAndBar() {
        if (!headerHidden) {
            // Slides the header up by its measured height, runs the bottom-bar animation, and
            // blocks map gestures while a list or position panel covers the map.
            ViewAnimations.animateYOffset(getActivity(), headerSearch, headerSearch.getMeasuredHeight() * -1, 500);
            ViewAnimations.fadeOutImmediately(mapBar);
            showBottomBar();
            map.getUiSettings().setAllGesturesEnabled(false);
            headerHidden = true;
        }
    }

    /**
     * A panel that centres on its POI places that POI above the centre by its offset fraction. Any
     * other panel shifts the current centre down by the same fraction. panelShown stops the shift
     * from being applied twice.
     */
    final void expandPanel() {
        if (currentPanel != null && !panelShown) {
            if (currentPanel.centersOnPoi()) {
                animateCameraForPanel(currentPanel.getOffsetFraction() * 1.0f);
            } else {
                animateOffset(0, currentPanel.getOffsetFraction() * 1.0f);
            }
            panelShown = true;
        }
    }

    /**
     * Reverses expandPanel. A POI-centred panel re-centres on the POI with no offset; any other
     * panel shifts by the negative fraction. For example, 0.3 in expandPanel and -0.3 here cancel
     * out.
     */
    final void collapsePanel() {
        if (currentPanel != null && panelShown) {
            if (currentPanel.centersOnPoi()) {
                animateCameraForPanel(0.0f);
            } else {
                animateOffset(0, -1.0f * currentPanel.getOffsetFraction());
            }
            panelShown = false;
        }
    }

    /**
     * Only id 1 produces a loader, and only while charging stations are enabled for the selected
     * VIN; otherwise it returns null. The query applies the charging-station filter, orders by
     * distance2current and caps the result at 500 rows through the sort clause.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
        case 1:
            if (PreferencesStore.isChargingStationsVisible(getActivity(), VehicleServiceProxy.getInstance().getSelectedVin())) {
                com.robotoworks.mechanoid.db.SQuery csQuery =
                        com.robotoworks.mechanoid.db.SQuery.newQuery().append(FilterHelper.getCSFilter());
                L.debug("MapFragment", "CSQuery %s", csQuery.toString());
                loader = csQuery.createSupportLoader(CDCommContract.ChargingSmall.CONTENT_URI, (String[]) null, "distance2current LIMIT 500");
            }
            break;
        default:
            break;
        }
        return loader;
    }

    /**
     * An empty cursor leaves the markers as they were, but the list is refreshed in either case.
     * The cursor must be non-null.
     */
    public void handleLoadedCursor(Loader<Cursor> loader, Cursor c) {
        switch (loader.getId()) {
        case 1:
            if (c.getCount() > 0) {
                chargingStationManager.updateFromCursor(c);
            }
            poiListFragment.refreshList();
            break;
        default:
            break;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        handleLoadedCursor(loader, c);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * State 5 (also used by cancelSavePosition) and state 7 fade the top bar in and hide the
     * position controls; state 6 shows the controls and fades the bar out. State 7 also stores the
     * camera target as the vehicle-finder position for the selected VIN, which
     * onVehicleFinderClicked reads later, then undims the car and asks the presenter to show the
     * vehicle position. Any other value is ignored.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
        case 5:
            ViewAnimations.fadeInTimed(mapBar, null, 200);
            positionControlView.setVisibility(View.GONE);
            break;
        case 6:
            positionControlView.setVisibility(View.VISIBLE);
            ViewAnimations.fadeOutTimed(mapBar, 0L, null, 200);
            break;
        case 7:
            ViewAnimations.fadeInTimed(mapBar, null, 200);
            PreferencesStore.setVehicleFinderCarPosition(getActivity(), map.getCameraPosition().target,
                    VehicleServiceProxy.getInstance().getSelectedVin());
            positionControlView.setVisibility(View.GONE);
            mapBar.setCarDimmed(false);
            this.presenter.showVehiclePosition();
            break;
        default:
            break;
        }
    }

    /**
     * Both bottom-bar helpers run 200 ms timed fades on mapBarBottom: this one the fade-out,
     * hideBottomBar the fade-in.
     */
    final void showBottomBar() {
        ViewAnimations.fadeOutTimed(mapBarBottom, 0L, null, 200);
    }

    private void hideBottomBar() {
        ViewAnimations.fadeInTimed(mapBarBottom, null, 200);
    }

    /**
     * Recomputes the vehicle-finder and save-position visibilities with the same rules as
     * onCreateView. The charging-station button is not touched here.
     */
    public void updateVehicleButtons() {
        mapBarBottom.setVehicleFinderBtnVisible(
                VehicleStatusHelper.isSelectedVehicleConventional() && VehicleStatusHelper
                        .isSelectedVehicleSupported() && !VehicleStatusHelper
                        .isLscSupported());
        mapBarBottom.setSaveVehiclePositionBtnVisible(
                VehicleStatusHelper.isSelectedVehicleConventional() && !VehicleStatusHelper
                        .isSelectedVehicleSupported() && !VehicleStatusHelper
                        .isLscSupported());
    }

    /**
     * The top bar shows the car's state (last update, disabled, too far, location on).
     */
    public MapOptionBarLayout getVehicleStatusView() {
        return mapBar;
    }

    public void setSearchRequestListener(SearchRequestListener listener) {
        this.clickCallback = listener;
    }

    public VehicleFinderBtn getVehicleFinderBtn() {
        return vehicleFinderBtn;
    }

    /**
     * Builds the tag from a fixed prefix and the class's simple name. The log calls in this class
     * pass the literal "MapFragment" instead.
     */
    public static String getLogTag() {
        return "phev:" + MapFragment.class.getSimpleName();
    }

    /**
     * loadChargingStations passes RELOAD to DistanceCalculationTask.
     */
    public enum CalcDistanceKind {
        INITIAL, RELOAD;
    }

}
