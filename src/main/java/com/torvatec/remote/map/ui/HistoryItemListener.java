package com.torvatec.remote.map.ui;

/**
 * Told when an entry of the search history is picked.
 */
public interface HistoryItemListener {

    /**
     * itemName is the entry's title as shown in the list.
     */
    void onHistoryItemSelected(String itemName);
}
