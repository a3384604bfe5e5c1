package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a new GroundOverlayOptions of the current SDK.
 */
public class GroundOverlayOptions extends AbstractMapAPIReflect
{
	public GroundOverlayOptions()
	{
		// Made by class name, so the manager's current SDK decides which GroundOverlayOptions this
		// wraps.
		super("GroundOverlayOptions", false);
	}
}
