// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had
// here (see AMap): a tile overlay on the map, kept with its provider (no tiles are fetched or drawn).
package com.amap.api.maps.model;

public final class TileOverlay {

    final TileProvider tileProvider;

    /** Made by AMap.addTileOverlay. */
    public TileOverlay(TileOverlayOptions options) {
        tileProvider = options.tileProvider;
    }
}
