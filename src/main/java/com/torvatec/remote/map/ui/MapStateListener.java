package com.torvatec.remote.map.ui;

/**
 * Listener the map fragment keeps for its owner (set through setMapStateListener).
 */
public interface MapStateListener {
}
