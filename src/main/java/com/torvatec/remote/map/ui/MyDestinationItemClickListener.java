/*
 * Turns a tap on a saved-destination row into a selection event. The adapter's cursor is moved to
 * the tapped position and read into an AllPoiRecord, which goes to the fragment's listener if one
 * is set; the cursor is moved even when no listener is set.
 */
package com.torvatec.remote.map.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import de.torvatec.android.communicate.sqlite.AllPoiRecord;

class MyDestinationItemClickListener implements AdapterView.OnItemClickListener {
    final MyDestinationsFragment owner;

    MyDestinationItemClickListener(MyDestinationsFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
        Cursor cursor = ((MyDestinationsAdapter) owner.list.getAdapter()).getCursor();
        cursor.moveToPosition(aPosition);
        if (owner.listener != null) {
            owner.listener.onPoiSelected(AllPoiRecord.fromCursor(cursor));
        }
    }
}
