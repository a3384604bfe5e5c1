package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a new TileOverlayOptions of the current SDK.
 */
public class TileOverlayOptions extends AbstractMapAPIReflect
{
	public TileOverlayOptions()
	{
		super("TileOverlayOptions", false);
	}
}
