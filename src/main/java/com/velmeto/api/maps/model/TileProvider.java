package com.velmeto.api.maps.model;

/**
 * Supplies the tiles of a tile overlay.
 */
public interface TileProvider
{
	/** Returned for a tile that does not exist. */
	public static final Tile NO_TILE = new Tile(-1, -1, null);

	/**
	 * NO_TILE has the size -1, -1 and no data.
	 */
	public Tile getTile(int x, int y, int zoom);

	public int getTileHeight();

	public int getTileWidth();
}
