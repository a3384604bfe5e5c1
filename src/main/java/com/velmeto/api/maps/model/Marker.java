/*
 * Wraps an SDK marker object and forwards each getter and setter to the SDK method of the same
 * name. Positions are converted to and from the SDK's LatLng on the way.
 */
package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a marker the SDK put on the map. Two wrappers of the same SDK marker are equal.
 */
public class Marker extends AbstractMapAPIReflect
{
	public Marker()
	{
	}

	public Marker(Object marker)
	{
		setInstance(marker);
	}

	public LatLng getPosition()
	{
		Object position = invokeMethodByName("getPosition");
		// A null result from the SDK call gives null rather than a LatLng at 0, 0.
		return position == null ? null : new LatLng(position);
	}

	public void setPosition(LatLng position)
	{
		invokeMethodByName("setPosition", position.getLatLngClass(), position.getLatLngInstance());
	}

	public String getTitle()
	{
		return (String) invokeMethodByName("getTitle");
	}

	public boolean isVisible()
	{
		// Anything but Boolean.TRUE from the call, null included, reads as hidden.
		return Boolean.TRUE.equals(invokeMethodByName("isVisible"));
	}

	public void setVisible(boolean visible)
	{
		invokeMethodByName("setVisible", boolean.class, visible);
	}

	public void remove()
	{
		invokeMethodByName("remove");
	}

	public void showInfoWindow()
	{
		invokeMethodByName("showInfoWindow");
	}

	public void hideInfoWindow()
	{
		invokeMethodByName("hideInfoWindow");
	}

	@Override
	public boolean equals(Object other)
	{
		// Two wrappers compare by their SDK objects; a wrapper with no SDK object equals nothing,
		// not even itself.
		return other instanceof Marker && mInstance != null && mInstance.equals(((Marker) other).mInstance);
	}

	@Override
	public int hashCode()
	{
		return mInstance == null ? 0 : mInstance.hashCode();
	}
}
