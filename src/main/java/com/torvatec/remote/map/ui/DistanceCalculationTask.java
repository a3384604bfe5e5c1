/*
 * Updates stored distances off the main thread and then starts the map fragment's loader. Given a
 * Bundle with a position, the background step has DatabaseHelper store distances to that point.
 * Afterwards loader 1 is restarted for RELOAD or only initialised otherwise, with the same Bundle
 * as its arguments.
 */
package com.torvatec.remote.map.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.remote.model.dto.GeoPosition;

class DistanceCalculationTask extends AsyncTask<Bundle, Void, String> {
    private final Context context;
    private final long startTime;
    private final MapFragment.CalcDistanceKind distanceKind;
    final MapFragment fragment;
    private Bundle extras;

    public DistanceCalculationTask(MapFragment mapFragment, Context context, MapFragment.CalcDistanceKind calcDistanceKind) {
        this.fragment = mapFragment;
        this.distanceKind = calcDistanceKind;
        this.context = context;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    protected String doInBackground(Bundle... params) {
        this.extras = params[0];
        // Skipped when the bundle is null, lacks longitude, or has latitude exactly 0.0; a missing
        // latitude also reads as 0.0, so it is skipped too.
        if (this.extras != null && this.extras.containsKey("longitude") && this.extras.getDouble("latitude") != 0.0d) {
            DatabaseHelper.setDistance2current(new GeoPosition(this.extras.getDouble("latitude"), this.extras.getDouble("longitude")), false, this.context);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String str) {
        reloadLoader(str);
    }

    protected void reloadLoader(String str) {
        // The fragment may have been detached while the task ran; then no loader is started.
        if (this.fragment.isAdded()) {
            if (this.distanceKind == MapFragment.CalcDistanceKind.RELOAD) {
                this.fragment.getLoaderManager().restartLoader(1, this.extras, this.fragment);
            } else {
                this.fragment.getLoaderManager().initLoader(1, this.extras, this.fragment);
            }
        }
    }
}
