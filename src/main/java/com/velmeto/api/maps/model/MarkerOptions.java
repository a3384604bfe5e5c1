/*
 * Builds marker options by calling the SDK MarkerOptions' setter of the same name for each call
 * and returning this, so calls can be chained.
 */
package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps the SDK's MarkerOptions; each setter is handed on to it.
 */
public class MarkerOptions extends AbstractMapAPIReflect
{
	public MarkerOptions()
	{
		super("MarkerOptions", false);
	}

	public MarkerOptions position(LatLng latLng)
	{
		invokeMethodByName("position", latLng.getLatLngClass(), latLng.getLatLngInstance());
		return this;
	}

	public MarkerOptions title(String title)
	{
		invokeMethodByName("title", String.class, title);
		return this;
	}

	public MarkerOptions snippet(String snippet)
	{
		invokeMethodByName("snippet", String.class, snippet);
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon)
	{
		invokeMethodByName("icon", icon.getInstance().getClass(), icon.getInstance());
		return this;
	}

	public MarkerOptions flat(boolean flat)
	{
		invokeMethodByName("flat", boolean.class, flat);
		return this;
	}

	public MarkerOptions anchor(float u, float v)
	{
		try
		{
			// The two float parameters are looked up directly on the SDK class; if anchor cannot
			// be found or called, the error is printed and this is still returned.
			mClass.getMethod("anchor", float.class, float.class).invoke(mInstance, u, v);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return this;
	}
}
