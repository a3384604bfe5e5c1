/*
 * Supplies the sliding panel with a header and a detail area for one POI, picked from a list by
 * index. setPois and setCurrentIndex may be called before the view exists: showCurrent does
 * nothing until the header child fragment is in place and the fragment is added, and onViewCreated
 * calls it again to show whatever was set meanwhile. Each shown POI gets a new detail fragment,
 * chosen by its type, which replaces the previous one. The caller sets the expanded flag through
 * setExpanded, and it drives the camera offset and the close notification.
 */
package com.torvatec.remote.map.ui.view.poidetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.map.ui.view.MapPanelView;
import com.torvatec.remote.map.ui.view.poidetail.details.ChargingStationDetailFragment;
import com.torvatec.remote.map.ui.view.poidetail.details.ContactInfoDetails;
import com.torvatec.remote.map.ui.view.poidetail.details.PoiDetailFragment;
import com.torvatec.remote.map.ui.view.poidetail.view.PoiHeaderFragment;

import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

/**
 * The POI panel of the map: the header (name, rating, navigate, send to car) is the drag handle,
 * the details of the POI lie under it. It shows one POI of a list (the search results) at a
 * time; the listener hears when it is closed.
 */
public class PoiSlidingPanelFragment extends MapPanelView {

    private static final float OFFSET_FRACTION = 0.25f;

    private PoiHeaderFragment header;
    private View headerView;
    private View detailView;
    private List<Poi> pois = new ArrayList<Poi>();
    /**
     * Kept between 0 and the last index of pois, or at 0 when the list is empty.
     */
    private int currentIndex;
    private boolean expanded;
    private PageSettledListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hero_map_poi_sliding_panel, container, false);
        headerView = view.findViewById(R.id.poi_header_container);
        detailView = view.findViewById(R.id.poi_detail_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A header the child fragment manager already holds, such as after recreation, is reused
        // instead of adding a second one.
        header = (PoiHeaderFragment) getChildFragmentManager().findFragmentById(R.id.poi_header_container);
        if (header == null) {
            header = new PoiHeaderFragment();
            getChildFragmentManager().beginTransaction().add(R.id.poi_header_container, header).commit();
            // Runs the add now so the header exists before showCurrent hands it the POI.
            getChildFragmentManager().executePendingTransactions();
        }
        showCurrent();
    }

    public void setOnDetailListener(PageSettledListener listener) {
        this.listener = listener;
    }

    public void setPoi(Poi poi) {
        List<Poi> single = new ArrayList<Poi>();
        single.add(poi);
        setPois(single, 0);
    }

    public void setPois(List<Poi> pois, int index) {
        this.pois = pois;
        setCurrentIndex(index);
    }

    public void setCurrentIndex(int index) {
        // Clamps to the list: with 3 POIs, index 5 becomes 2 and -1 becomes 0. With an empty list
        // the result is 0, and getPoi returns null.
        currentIndex = Math.max(0, Math.min(index, pois.size() - 1));
        showCurrent();
    }

    public void setExpanded(boolean expanded) {
        boolean wasOpen = this.expanded;
        this.expanded = expanded;
        // Only the change from open to closed is reported; repeated closes and any opening report
        // nothing.
        if (wasOpen && !expanded && listener != null) {
            listener.onPoiPanelClosed();
        }
    }

    public boolean isPanelOpen() {
        return expanded;
    }

    /**
     * Fraction of the screen the camera is offset by while the panel is open.
     */
    public float getCurrentOffset() {
        return expanded ? getOffsetFraction() : 0.0f;
    }

    private void showCurrent() {
        Poi poi = getPoi();
        if (poi == null || header == null || !isAdded()) {
            return;
        }
        header.setPoi(poi);
        // Charging stations get the charging-station details, and every other type gets the
        // contact info details.
        PoiDetailFragment details = poi.getType() == Poi.PoiType.CHARGING_STATION
                ? new ChargingStationDetailFragment() : new ContactInfoDetails();
        Bundle args = new Bundle();
        args.putSerializable("POI", poi);
        details.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.poi_detail_container, details).commit();
    }

    @Override
    public View getDragView() {
        return headerView;
    }

    @Override
    public View getMainContentView() {
        return detailView;
    }

    @Override
    public float getAnchorPoint() {
        return 0.5f;
    }

    @Override
    public int getPanelHeight() {
        // The measured height of the header, which the panel shows when collapsed; 0 before the
        // view is created or measured.
        return headerView != null ? headerView.getMeasuredHeight() : 0;
    }

    @Override
    public float getOffsetFraction() {
        return OFFSET_FRACTION;
    }

    @Override
    public Poi getPoi() {
        return pois.isEmpty() ? null : pois.get(currentIndex);
    }

    @Override
    public boolean centersOnPoi() {
        return getPoi() != null;
    }
}
