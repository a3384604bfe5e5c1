/*
 * Hosts the map screen as a container of child fragments. It adds the map once Play services are
 * present or not required, and otherwise shows a prompt to get them. On request it layers a search
 * fragment on top, and it routes search picks, resolved addresses and activity results to the map.
 * Back presses first pop child back-stack entries, then close open map panels or cancel a pending
 * position save.
 */
package com.torvatec.remote.map.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.FragmentConfig;
import com.torvatec.remote.map.ui.view.search.SearchFragment;
import com.torvatec.remote.util.GoogleMapsIntentResolver;
import com.velmeto.api.maps.model.LatLng;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;

import java.lang.ref.WeakReference;
import java.util.List;

import us.bmw.remote.R;

public class MapTopLevelFragment extends BaseFragment {

    /**
     * Holds the argument of the last onFragmentSelected call that found a map, so the next call
     * can test whether it was this fragment.
     */
    private WeakReference<BaseFragment> previousFragment;
    /**
     * Set by showSearchFragment and cleared when hideKeyboardAndSearch pops the search fragment.
     */
    private SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also hides the keyboard and pops an open search fragment.
        hideKeyboardAndSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        View view = inflater.inflate(R.layout.hero_map_fragment_top_level_container, null);
        view.findViewById(R.id.getGooglePlayServices).setOnClickListener(new GooglePlayServicesClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Availability is checked only when the environment requires Play services; on success the
        // prompt views are hidden and the map is shown.
        if (EnvironmentConfig.getEnvironment(getActivity()).isPlayServicesNotRequired() || isGooglePlayServicesAvailable()) {
            updateGooglePlayViews(false);
            showMapFragment();
            return;
        }
        // The map is not added, and the missing-services text and button stay visible.
        updateGooglePlayViews(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings_map, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The map starts its result list and contacts chooser from this fragment; their results go on
     * to the map.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped while no map fragment exists.
        MapFragment mapFragment = findMapFragment();
        if (mapFragment != null) {
            mapFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showMapFragment() {
        // Looked up by tag so a map already held by the child manager is reused rather than added
        // twice; in both cases the search listener is attached again.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentByTag(MapFragment.getLogTag());
        if (mapFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mapFragment = new MapFragment();
            transaction.replace(R.id.mapFragmentTopLevelContainer, mapFragment, MapFragment.getLogTag());
            // The map is the first back-stack entry; popBackStackIfNeeded pops only when more than
            // one entry exists, so back never removes the map itself.
            transaction.addToBackStack(MapFragment.getLogTag());
            transaction.commit();
        }
        mapFragment.setSearchRequestListener(new SearchRequestHandler(this));
    }

    final MapFragment findMapFragment() {
        // Unlike showMapFragment, this scans by type rather than by tag; getFragments may return
        // null, and then null is returned.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MapFragment) {
                    return (MapFragment) fragment;
                }
            }
        }
        return null;
    }

    final void showSearchFragment() {
        // A search fragment found by tag is reused as is; only a newly created one gets the POI
        // search listener here.
        searchFragment = (SearchFragment) getChildFragmentManager().findFragmentByTag(SearchFragment.getBackStackTag());
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            searchFragment.setPoiSearchListener(new PoiSearchListener(this));
        }
        // A fragment that is already added is left alone, so repeated requests add it only once.
        if (!searchFragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The same fades apply to the add and to its back-stack pop.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(R.id.mapFragmentTopLevelContainer, searchFragment, SearchFragment.getBackStackTag());
            transaction.show(searchFragment);
            transaction.addToBackStack(SearchFragment.getBackStackTag());
            transaction.commit();
        }
    }

    /**
     * Returns true only when it popped. Example: with map and search on the stack (count 2),
     * search is popped and true returned; with only the map (count 1), it returns false.
     */
    private boolean popBackStackIfNeeded() {
        boolean result = true;
        L.debug("MapTopLevelFragment", "getBackStackEntryCount = %d", getChildFragmentManager().getBackStackEntryCount());
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
        } else {
            result = false;
        }
        return result;
    }

    private boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
    }

    private void updateGooglePlayViews(boolean aVisible) {
        // Needs the fragment's view; onActivityCreated runs after onCreateView, so the view exists
        // there.
        getView().findViewById(R.id.googlePlayServicesMissing).setVisibility(aVisible ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.getGooglePlayServices).setVisibility(aVisible ? View.VISIBLE : View.GONE);
    }

    final void resolveGooglePlayServicesError() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // The resolution intent is built for the current availability status code, with request
        // code 0.
        PendingIntent pendingIntent = availability.getErrorResolutionPendingIntent(getActivity(),
                availability.isGooglePlayServicesAvailable(getActivity()), 0);

        try {
            pendingIntent.send(getActivity(), 0, new Intent());
        } catch (PendingIntent.CanceledException e) {
            L.debug(e);
        }
    }

    @Override
    protected FragmentConfig getFragmentConfig() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled in this order: pop a child entry, else close open map panels, else let
        // the map cancel a pending position save. False is returned only when none of these
        // applied, leaving back to the host.
        if (!popBackStackIfNeeded()) {
            MapFragment mapFragment = findMapFragment();
            if (mapFragment != null && mapFragment.hasOpenPanel()) {
                mapFragment.hideOpenPanels();
                return true;
            } else if (mapFragment == null || !mapFragment.cancelSavePosition()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFragmentSelected(BaseFragment previous) {
        hideKeyboardAndSearch();
        MapFragment mapFragment = findMapFragment();
        if (mapFragment != null) {
            // Location updates start when the argument is this fragment, and stop when the
            // argument recorded last time was this fragment. The argument is then recorded, but
            // only if a map exists.
            if (previous == this) {
                mapFragment.startLocationUpdates();
            } else if (previousFragment != null && previousFragment.get() == this) {
                mapFragment.stopLocationUpdates();
            }
            previousFragment = new WeakReference<BaseFragment>(previous);
        }
    }

    private void hideKeyboardAndSearch() {
        // Needs both the activity and the view, so it must run while the view exists; the keyboard
        // is hidden through the view's application window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getApplicationWindowToken(), 0);
        if (searchFragment != null && searchFragment.isAdded()) {
            // The reference is dropped so the next showSearchFragment looks up or creates one
            // anew.
            searchFragment.popFromBackStack();
            searchFragment = null;
        }
    }

    /**
     * The resolver gets two callbacks. A resolved address becomes a dropped-pin POI on the map.
     * Text from an unresolved shared link is logged and toasted, with aAddress kept as the query
     * for the log.
     */
    public void searchAddress(String aAddress) {
        new GoogleMapsIntentResolver(
                getContext(),
                AddressSelectionCallback.create(this),
                SharedLinkCallback.create(this, aAddress))
                .resolve(aAddress);
    }

    final void onAddressSelected(String aAddress, Address aAddressObject, LatLng aPosition) {
        addPoiFromAddress(aAddress, aAddressObject, aPosition);
    }

    final void onSharedLinkNotResolved(String aQuery, String aSharedLink) {
        showSharedLinkNotFound(aQuery, aSharedLink);
    }

    private void addPoiFromAddress(String aAddress, Address aAddressObject, LatLng aPosition) {
        // Found by tag; if the map was never added, the error is logged and the address is
        // dropped.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentByTag(MapFragment.getLogTag());
        if (mapFragment == null) {
            L.e("MapTopLevelFragment", "Could not find MapFragment.");
            return;
        }
        // The address text becomes both name and description, and the coordinates come from
        // aPosition rather than from the Address object.
        Poi poi = new Poi(Poi.PoiType.DROPPED_PIN);
        PoiHelper.attachAddress(poi, aAddressObject);
        poi.setLatitude(aPosition.latitude);
        poi.setLongitude(aPosition.longitude);
        poi.setDescription(aAddress);
        poi.setName(aAddress);
        mapFragment.showPoi(poi);
    }

    private void showSharedLinkNotFound(String aQuery, String aSharedLink) {
        // An empty link is written to the log as a placeholder; the toast inserts the link into
        // the localized message.
        L.e("MapTopLevelFragment", "Could not resolve POI from shared link: %s -> %s", aQuery, aSharedLink.isEmpty() ? "*empty String*" : aSharedLink);
        Toast.makeText(getContext(), String.format(getString(R.string.SID_COMMON_SHARED_LOCATION_NOT_FOUND), aSharedLink), Toast.LENGTH_LONG).show();
    }
}
