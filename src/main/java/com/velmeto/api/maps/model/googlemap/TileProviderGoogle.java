/*
 * Bridges tile providers between this library's TileProvider and Google Maps'. The Object
 * constructor wraps a Google provider so it can be read as a library provider. convertTileProvider
 * adapts a library provider into a Google one.
 */
package com.velmeto.api.maps.model.googlemap;

import com.velmeto.api.maps.model.Tile;
import com.velmeto.api.maps.model.TileProvider;
import com.velmeto.api.maps.util.ITileProviderConverter;

public class TileProviderGoogle implements TileProvider, ITileProviderConverter
{
	private com.google.android.gms.maps.model.TileProvider mTileProviderGoogle;

	public TileProviderGoogle()
	{}
	
	public TileProviderGoogle(Object obj)
	{
		mTileProviderGoogle = (com.google.android.gms.maps.model.TileProvider) obj;
	}
	
	@Override
	public Tile getTile(int x, int y, int zoom)
	{
		// Unlike the AMap bridge, a missing wrapped provider yields null here rather than NO_TILE.
		return mTileProviderGoogle != null ? new Tile((mTileProviderGoogle).getTile(x, y, zoom)) : null;
	}

	@Override
	public int getTileHeight()
	{
		// Sizes are always -1, even when a Google provider is wrapped.
		return -1;
	}

	@Override
	public int getTileWidth()
	{
		return -1;
	}

	@Override
	public Object convertTileProvider(final TileProvider provider)
	{
		return new com.google.android.gms.maps.model.TileProvider()
		{
			
			@Override
			public com.google.android.gms.maps.model.Tile getTile(int x, int y, int zoom)
			{
				com.velmeto.api.maps.model.Tile tile = provider.getTile(x, y, zoom);
				
				
				// A missing tile, or null or empty data, becomes NO_TILE. Here that is the Google
				// interface's constant, which the anonymous class inherits.
				return  tile != null && tile.data != null && tile.data.length > 0 ? new com.google.android.gms.maps.model.Tile(tile.width, tile.height, tile.data)
						: NO_TILE;
			}
		};
	}

}
