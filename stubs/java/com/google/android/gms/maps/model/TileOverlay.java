// Plain stand-in for Google's map model (com.google.android.gms.maps.model), which can't be had
// here (see GoogleMap): a tile overlay on the map, kept with its provider (no tiles are fetched or drawn).
package com.google.android.gms.maps.model;

public final class TileOverlay {

    final TileProvider tileProvider;

    /** Made by GoogleMap.addTileOverlay. */
    public TileOverlay(TileOverlayOptions options) {
        tileProvider = options.tileProvider;
    }
}
