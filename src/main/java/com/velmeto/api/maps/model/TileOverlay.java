package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a tile overlay the SDK put on the map.
 */
public class TileOverlay extends AbstractMapAPIReflect
{
	public TileOverlay(Object tileOverlay)
	{
		setInstance(tileOverlay);
	}
}
