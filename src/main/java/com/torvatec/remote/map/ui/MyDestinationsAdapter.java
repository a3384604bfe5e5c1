/*
 * Binds cursor rows of saved POIs into swipeable list items. Each row shows the POI name and its
 * localized address. Each row's delete button gets a handler tied to that row's view and record.
 */
package com.torvatec.remote.map.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.torvatec.android.communicate.common.AddressFormatter;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;

import us.bmw.remote.R;

public class MyDestinationsAdapter extends com.daimajia.swipe.adapters.CursorSwipeAdapter {

    /**
     * Read by the delete handler at click time, so a listener set after a row is bound still
     * applies to it.
     */
    MyDestinationListener listener;

    protected MyDestinationsAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with no parent, so the list's layout params are not applied to the row root.
        return LayoutInflater.from(context)
                .inflate(R.layout.hero_map_my_destinations_list_item, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final AllPoiRecord poi = AllPoiRecord.fromCursor(cursor);

        ((TextView) view.findViewById(R.id.firstLine)).setText(poi.getName());
        ((TextView) view.findViewById(R.id.secondLine)).setText(AddressFormatter.getLocalizedAddress(poi));

        // A new handler is made on each bind, because a recycled view is then bound to a different
        // record.
        view.findViewById(R.id.delete_my_destination).setOnClickListener(new DeleteDestinationClickListener(
                this, view, poi
        ));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same swipe layout id.
        return R.id.swipe;
    }

    public void setListener(MyDestinationListener listener) {
        this.listener = listener;
    }


}
