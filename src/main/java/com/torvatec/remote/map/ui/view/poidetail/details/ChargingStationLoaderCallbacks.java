/*
 * Loader callbacks that query the local charging station table for the row whose id matches the
 * POI in the fragment arguments. The first row is converted to a Poi and handed to the fragment's
 * setPoi, which rebuilds the whole detail view.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.robotoworks.mechanoid.db.SQuery;

import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.remote.model.dto.Poi;

class ChargingStationLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {


    final ChargingStationDetailFragment fragment;

    ChargingStationLoaderCallbacks(ChargingStationDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        loadPoi(loader, cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
        case 0:
            // Reads the same "POI" argument as PoiDetailFragment and uses its server id as the key
            // into the table.
            Poi poi = (Poi)fragment.getArguments().getSerializable("POI");
            loader =
                SQuery.newQuery().expr("charginstationId", " = ", poi.getServerId())
                    .createSupportLoader(CDCommContract.Chargingstation.CONTENT_URI, (String[]) null, (String) null);
            break;
        }
        // Any id other than 0 returns null.
        return loader;
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public void loadPoi(Loader<Cursor> loader, Cursor cursor) {
        // An empty cursor changes nothing, so the argument POI stays on screen. Only the first row
        // is used, even if several rows match.
        if (cursor.moveToFirst()) {
            de.torvatec.android.communicate.sqlite.ChargingstationRecord chargingstationRecord =
                ChargingstationRecord.fromCursor(cursor);
            final Poi poi = PoiHelper.toPoi(chargingstationRecord);
            fragment.setPoi(poi);
        }
    }
}
