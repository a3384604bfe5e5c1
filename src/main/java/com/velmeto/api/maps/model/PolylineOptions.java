package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a new PolylineOptions of the current SDK.
 */
public class PolylineOptions extends AbstractMapAPIReflect
{
	public PolylineOptions()
	{
		super("PolylineOptions", false);
	}
}
