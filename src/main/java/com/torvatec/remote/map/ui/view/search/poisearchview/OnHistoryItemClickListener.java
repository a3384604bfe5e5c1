package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.view.View;

/**
 * Told when a row of the history and suggestion list is clicked.
 */
public interface OnHistoryItemClickListener {

    /**
     * view is the clicked row; position is its index in the list.
     */
    void onItemClick(View view, int position);
}
