/*
 * Shows favorite POIs in a slide-up map panel. Loader 0 queries all POIs with favorite = 1, newest
 * favoriteDate first, and feeds the cursor to a swipe adapter whose taps and deletes go to the
 * listener. The panel takes half the content height and reports no POI of its own. The listener
 * may be set before or after the view exists.
 */
package com.torvatec.remote.map.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.remote.model.dto.Poi;

import us.bmw.remote.R;

public class MyDestinationsFragment extends com.torvatec.remote.map.ui.view.MapPanelView implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Package-visible because the item click listener reads the adapter from it.
     */
    ListView list;
    MyDestinationListener listener;
    private View contentView;
    private MyDestinationsAdapter adapter;
    private View handle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.hero_map_my_destinations_fragment, container, false);
        handle = view.findViewById(R.id.handle);
        contentView = view.findViewById(R.id.my_destinations_content);
        list = (ListView) view.findViewById(R.id.my_destinations_list);

        // Shown instead of the list while the cursor has no rows.
        final TextView empty = (TextView) view.findViewById(R.id.empty);
        empty.setText(R.string.SID_CE_BCD_DESTINATION_NO_ACTIVE_DESTINATION);
        list.setEmptyView(empty);

        // Starts with no cursor; onCursorLoaded swaps one in.
        adapter = new MyDestinationsAdapter(getActivity(), null, 0);
        // Passes on a listener that was set before the view existed.
        adapter.setListener(listener);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new MyDestinationItemClickListener(this));


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loader 0 is started on attach; initLoader reuses an existing loader with the same id
        // rather than starting a new query.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public View getDragView() {
        return handle;
    }

    @Override
    public View getMainContentView() {
        return contentView;
    }

    @Override
    public float getAnchorPoint() {
        return 1f;
    }

    @Override
    public int getPanelHeight() {
        View height = getActivity().findViewById(android.R.id.content);
        // Example: a measured content height of 1920 gives 960; before layout, or without the
        // content view, it gives 0.
        return ((height != null) ? height.getMeasuredHeight() : 0) / 2;
    }

    @Override
    public float getOffsetFraction() {
        return 0.25f;
    }

    @Override
    public Poi getPoi() {
        return null;
    }

    @Override
    public boolean centersOnPoi() {
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ids other than 0 get a null loader.
        CursorLoader loader = null;
        switch (id) {
            case 0:
                loader = com.robotoworks.mechanoid.db.SQuery.newQuery()
                        .expr("favorite", " = ", 1)
                        .createSupportLoader(CDCommContract.AllPoi.CONTENT_URI, (String[]) null, "favoriteDate DESC");
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        // Forwards the raw Loader to the typed handler with a cast.
        onCursorLoaded((Loader<Cursor>) loader, data);
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 0:
                // swapCursor does not close the old cursor; the loader manages cursors it
                // delivered.
                adapter.swapCursor(cursor);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case 0:
                // Detaches the cursor from the adapter when the loader's data is no longer
                // available.
                adapter.swapCursor(null);
                break;
            default:
                break;
        }
    }

    /**
     * When called before onCreateView the adapter is still null, and onCreateView passes this
     * listener on later.
     */
    public void setListener(MyDestinationListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

}
