/*
 * Works as a map slide panel listing charging stations. refreshList queries up to 500 stations
 * that pass the charging-station filter, sorts them by distance from the user location when one is
 * set, and rebuilds the text rows with each station's distance in kilometres. The stations and
 * rows lists share indexes, so a tapped row is mapped back to its station, whose full record is
 * loaded by id and passed to the listener. setUserLocation stores the location and refreshes at
 * once; before onCreateView has built the adapter a refresh does nothing.
 */
package com.torvatec.remote.map.ui.view;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.robotoworks.mechanoid.db.SQuery;
import com.torvatec.remote.map.ui.view.adapter.ChargingStationListener;
import com.velmeto.api.maps.model.LatLng;

import de.torvatec.android.communicate.common.FilterHelper;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingSmallRecord;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.bmw.remote.R;

/**
 * The charging-station list panel: the stations the filter lets through, nearest to the user
 * location (the map centre) first, with their distance. A picked station goes to the listener.
 */
public class ChargingStationFragment extends MapPanelView implements AdapterView.OnItemClickListener {

    private View handle;
    private ListView list;
    /**
     * Null until set; while null, the list keeps the query's order and shows names only.
     */
    private LatLng userLocation;
    private ChargingStationListener listener;
    /**
     * Row i of rows describes station i here; onItemClick relies on this pairing.
     */
    private final List<ChargingSmallRecord> stations = new ArrayList<ChargingSmallRecord>();
    private final List<String> rows = new ArrayList<String>();
    /**
     * Null until onCreateView; refreshList treats null as "view not built yet".
     */
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hero_map_charging_station_list, container, false);
        handle = view.findViewById(R.id.handle);
        list = (ListView) view.findViewById(R.id.itemList);
        // Shown instead of the list while there are no rows.
        list.setEmptyView(view.findViewById(R.id.empty));
        // Wraps the rows list itself, so rebuilding rows plus notifyDataSetChanged updates the
        // display.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    public void setChargingStationListener(ChargingStationListener listener) {
        this.listener = listener;
    }

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
        refreshList();
    }

    public void refreshList() {
        // Called before the view exists, e.g. from setUserLocation, it skips the query entirely.
        if (adapter == null) {
            return;
        }
        // The second argument sorts by distance2current and caps the result at 500 rows through
        // the appended LIMIT clause.
        List<ChargingSmallRecord> found = SQuery.newQuery().append(FilterHelper.getCSFilter())
                .select(CDCommContract.ChargingSmall.CONTENT_URI, "distance2current LIMIT 500");
        // Cleared and refilled so the lists hold only this query's stations.
        stations.clear();
        stations.addAll(found);
        if (userLocation != null) {
            // Re-sorts by distance from the given location rather than the stored column;
            // Collections.sort is stable, so equal distances keep the query's order.
            Collections.sort(stations, new Comparator<ChargingSmallRecord>() {
                @Override
                public int compare(ChargingSmallRecord a, ChargingSmallRecord b) {
                    // Distances are recomputed on every comparison, not cached.
                    return Float.compare(distanceTo(a), distanceTo(b));
                }
            });
        }
        rows.clear();
        for (ChargingSmallRecord station : stations) {
            // Distance is in metres, so 2345 m becomes 2.345 km and prints as "Name (2.3 km)"; the
            // default locale sets the decimal separator.
            rows.add(userLocation != null
                    ? String.format("%s (%.1f km)", station.getName(), distanceTo(station) / 1000f)
                    : station.getName());
        }
        // Called after rows is fully rebuilt so the list redraws once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only called while userLocation is set; distanceBetween writes the distance in metres into
     * result[0].
     */
    private float distanceTo(ChargingSmallRecord station) {
        float[] result = new float[1];
        Location.distanceBetween(userLocation.latitude, userLocation.longitude, station.getLat(), station.getLon(), result);
        return result[0];
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes stations directly, since rows and stations are kept in step.
            listener.showChargingStation(ChargingstationRecord.get(stations.get(position).getCharginstationId()));
        }
    }

    @Override
    public View getDragView() {
        return handle;
    }

    @Override
    public View getMainContentView() {
        return list;
    }

    @Override
    public float getAnchorPoint() {
        return 1.0f;
    }

    @Override
    public int getPanelHeight() {
        // 0 until the handle exists; otherwise the collapsed panel is as tall as its measured
        // handle.
        return handle != null ? handle.getMeasuredHeight() : 0;
    }

    @Override
    public float getOffsetFraction() {
        return 0.25f;
    }

    @Override
    public Poi getPoi() {
        // This panel carries no point of interest and does not centre the map on one.
        return null;
    }

    @Override
    public boolean centersOnPoi() {
        return false;
    }
}
