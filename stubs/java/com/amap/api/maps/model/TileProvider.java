// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had here
// (see AMap): gives the tiles of a tile overlay, and their size.
package com.amap.api.maps.model;

public interface TileProvider {

    /** Returned for a tile that does not exist. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}
