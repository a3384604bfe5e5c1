// Stand-in for the swipe list library's CursorSwipeAdapter (com.daimajia.swipe.adapters), which no
// registry serves: a CursorAdapter whose rows hold a SwipeLayout; a row that is reused for another
// position comes back closed.
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;

public abstract class CursorSwipeAdapter extends CursorAdapter {

    protected CursorSwipeAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    /** The id of the SwipeLayout in the row at the given position. */
    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View swipe = view.findViewById(getSwipeLayoutResourceId(position));
        if (convertView != null && swipe instanceof SwipeLayout) {
            ((SwipeLayout) swipe).close(false);
        }
        return view;
    }
}
