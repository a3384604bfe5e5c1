/*
 * Shows favorite POIs from the AllPoi content table as destination markers, driven by a support
 * LoaderManager. The constructor starts loader 0. Each finished load removes all existing markers
 * and adds one marker per cursor row, remembering the AllPoiRecord behind each marker for
 * getRecord. A loader reset removes the markers, and reload restarts the loader so the query runs
 * again and onLoadFinished rebuilds them.
 */
package com.torvatec.remote.map.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.BitmapDescriptorFactory;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;

import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.communicate.sqlite.CDCommContract;

import java.util.HashMap;
import java.util.Map;

import us.bmw.remote.R;

public class PoiMarkerStore implements LoaderManager.LoaderCallbacks<Cursor> {

	private final Context context;
    private final LoaderManager loaderManager;

    private final VelmeTo map;

	private final HashMap<Marker, AllPoiRecord> recordsByMarker;

	public PoiMarkerStore(Context context, VelmeTo map, LoaderManager loaderManager) {
		this.context = context;
		this.map = map;
        this.loaderManager = loaderManager;
		this.recordsByMarker = new HashMap<>();

        // If the LoaderManager already has a loader with this id, initLoader reuses it and its
        // last result is delivered to this callback again.
        loaderManager.initLoader(LOADER_MARKERS, null, this);
    }

	public AllPoiRecord getRecord(Marker marker) {
		return recordsByMarker.get(marker);
	}


    public static final int LOADER_MARKERS = 0;


    @Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		switch (id) {
			case LOADER_MARKERS:
				// Selects rows whose favorite column equals 1. Any other id returns a null loader.
				loader = com.robotoworks.mechanoid.db.SQuery.newQuery()
						.expr("favorite", " = ", 1)
						.createSupportLoader(CDCommContract.AllPoi.CONTENT_URI, null, null);
				break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		loadMarkers(loader, data);
	}

	public void loadMarkers(Loader<Cursor> loader, Cursor data) {

		switch (loader.getId()) {
			case LOADER_MARKERS:

				// Markers are rebuilt from scratch on each load, so pins for POIs no longer in the
				// favorite set are dropped.
				clearMarkers();

				// Reads from the first row, even when the cursor was already moved past some rows.
				data.moveToPosition(-1);
				while (data.moveToNext()) {
					AllPoiRecord dto = AllPoiRecord.fromCursor(data);

					// anchor (0.39, 0.7) places the point 39% across and 70% down the icon at the
					// POI's coordinates.
					Marker marker = this.map.addMarker(new MarkerOptions()
							.position(new LatLng(dto.getLat(), dto.getLon()))
							.anchor(0.39f, 0.7f)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.icon_destination_map)).title(dto.getName()));
					this.recordsByMarker.put(marker, dto);
				}

				break;
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		switch (loader.getId()) {
			case LOADER_MARKERS:
				// The cursor is going away on reset, so the markers built from it are dropped as
				// well.
				clearMarkers();
				break;
		}
	}


	private void clearMarkers() {
		for (Map.Entry<Marker, AllPoiRecord> entry : this.recordsByMarker.entrySet()) {
			entry.getKey().remove();
		}
		this.recordsByMarker.clear();
	}


    public void reload()
    {
        // restartLoader discards the old loader and runs the query again, which ends in
        // onLoadFinished rebuilding the markers.
        loaderManager.restartLoader(LOADER_MARKERS,null,this);
    }

}
