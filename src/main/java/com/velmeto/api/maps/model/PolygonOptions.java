package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a new PolygonOptions of the current SDK. The holes are kept here (none so far), so that a
 * map can draw them itself.
 */
public class PolygonOptions extends AbstractMapAPIReflect
{
	private final List<List<LatLng>> mHoles = new ArrayList<List<LatLng>>();

	public PolygonOptions()
	{
		super("PolygonOptions", false);
	}

	public PolygonOptions addAll(List<LatLng> points)
	{
		List<Object> sdkPoints = new ArrayList<Object>();
		for (LatLng point : points)
		{
			// Each point becomes a new SDK LatLng; a point that cannot be converted adds null.
			sdkPoints.add(point.getLatLngInstance());
		}
		// Passed with the parameter type Iterable, so the SDK's addAll(Iterable) is the method
		// found.
		invokeMethodByName("addAll", Iterable.class, sdkPoints);
		return this;
	}

	public PolygonOptions strokeColor(int color)
	{
		invokeMethodByName("strokeColor", int.class, color);
		return this;
	}

	public PolygonOptions strokeWidth(float width)
	{
		invokeMethodByName("strokeWidth", float.class, width);
		return this;
	}

	public PolygonOptions fillColor(int color)
	{
		invokeMethodByName("fillColor", int.class, color);
		return this;
	}

	public float getStrokeWidth()
	{
		// The result is unboxed, so a null result throws NullPointerException.
		return (Float) invokeMethodByName("getStrokeWidth");
	}

	public List<List<LatLng>> getHoles()
	{
		// The list itself, not a copy; a caller can add holes to it.
		return mHoles;
	}
}
