/*
 * Bridges tile providers between this library's TileProvider and AMap's. The Object constructor
 * wraps an AMap provider so it can be read as a library provider. convertTileProvider goes the
 * other way and adapts a library provider into an AMap one.
 */
package com.velmeto.api.maps.model.autonavimap;

import com.velmeto.api.maps.model.Tile;
import com.velmeto.api.maps.model.TileProvider;
import com.velmeto.api.maps.util.ITileProviderConverter;

public class TileProviderAutoNavi implements TileProvider, ITileProviderConverter
{
	private com.amap.api.maps.model.TileProvider mTileProviderAutoNavi;

	public TileProviderAutoNavi()
	{}
	
	public TileProviderAutoNavi(Object obj)
	{
		mTileProviderAutoNavi = (com.amap.api.maps.model.TileProvider) obj;
	}
	
	@Override
	public Tile getTile(int x, int y, int zoom)
	{
		// Without a wrapped provider, tiles fall back to NO_TILE and sizes fall back to -1.
		return mTileProviderAutoNavi != null ? new Tile((mTileProviderAutoNavi).getTile(x,y, zoom)) : NO_TILE;
	}

	@Override
	public int getTileHeight()
	{
		return mTileProviderAutoNavi != null ? (mTileProviderAutoNavi).getTileHeight() : -1;
	}

	@Override
	public int getTileWidth()
	{
		return mTileProviderAutoNavi != null ? (mTileProviderAutoNavi).getTileWidth() : -1;
	}

	@Override
	public Object convertTileProvider(final TileProvider provider)
	{
		return new com.amap.api.maps.model.TileProvider(){

			@Override
			public com.amap.api.maps.model.Tile getTile(int x, int y, int zoom)
			{
				com.velmeto.api.maps.model.Tile tile= provider.getTile(x,y,zoom);
				
				// A missing tile, or one with null or empty data, becomes NO_TILE. Here that is
				// the AMap constant, which this anonymous class inherits.
				return  tile != null && tile.data != null && tile.data.length > 0 ? new com.amap.api.maps.model.Tile(tile.width, tile.height, tile.data)
				: NO_TILE;
			}

			@Override
			public int getTileHeight()
			{
				// Reports 256 for both sides, whatever size the library provider's tiles actually
				// have.
				return 256;
			}

			@Override
			public int getTileWidth()
			{
				return 256;
			}};
	}

}
