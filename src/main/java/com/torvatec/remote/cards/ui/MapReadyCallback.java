/*
 * Called with a MapStatusFragment once its map has been set up.
 */
package com.torvatec.remote.cards.ui;

interface MapReadyCallback {

  void onMapReady(MapStatusFragment fragment);
}
