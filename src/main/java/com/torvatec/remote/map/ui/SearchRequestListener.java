/*
 * Single callback through which the map asks its container to open search.
 */
package com.torvatec.remote.map.ui;

public interface SearchRequestListener {
    void onSearchRequested();
}
