package com.velmeto.api.maps.util;

import com.velmeto.api.maps.model.TileProvider;

/**
 * Turns a tile provider of this layer into the tile provider of one SDK.
 */
public interface ITileProviderConverter
{
	/**
	 * The result is an object of the SDK, so it is typed Object here.
	 */
	public Object convertTileProvider(TileProvider provider);
}
