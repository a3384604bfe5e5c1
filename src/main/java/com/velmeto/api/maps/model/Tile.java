package com.velmeto.api.maps.model;

/**
 * An image of one map tile: its size in pixels and its encoded data.
 */
public class Tile
{
	public final int width;
	public final int height;
	public final byte[] data;

	public Tile(int width, int height, byte[] data)
	{
		this.width = width;
		this.height = height;
		this.data = data;
	}

	/**
	 * Copies an SDK tile's size and data.
	 */
	public Tile(Object tile)
	{
		// Fields are read by name; a data field that cannot be read leaves data null.
		this(intField(tile, "width"), intField(tile, "height"), (byte[]) field(tile, "data"));
	}

	private static int intField(Object tile, String name)
	{
		Object value = field(tile, name);
		// -1 marks a size that could not be read, the same value NO_TILE uses.
		return value == null ? -1 : (Integer) value;
	}

	private static Object field(Object tile, String name)
	{
		try
		{
			return tile.getClass().getField(name).get(tile);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
