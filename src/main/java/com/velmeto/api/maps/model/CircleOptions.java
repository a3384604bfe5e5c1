package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a new CircleOptions of the current SDK.
 */
public class CircleOptions extends AbstractMapAPIReflect
{
	public CircleOptions()
	{
		// Made by class name, so the manager's current SDK decides which CircleOptions this wraps.
		super("CircleOptions", false);
	}
}
