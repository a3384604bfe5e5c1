/*
 * Callbacks for the saved-destinations panel: a row was tapped, or its delete button was pressed.
 */
package com.torvatec.remote.map.ui;

import de.torvatec.android.communicate.sqlite.AllPoiRecord;

public interface MyDestinationListener {
    void onPoiSelected(AllPoiRecord aAllPoiRecord);

    void onPoiDeleted(AllPoiRecord aAllPoiRecord);

}
