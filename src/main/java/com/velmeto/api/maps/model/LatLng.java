package com.velmeto.api.maps.model;

import com.velmeto.api.VelmeToAPIManager;

/**
 * A position in degrees. The SDK's LatLng is made from the fields when asked for, so a changed
 * field and a change of SDK are both taken over.
 */
public class LatLng
{
	public double latitude;
	public double longitude;

	public LatLng(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Copies the position of an SDK LatLng; on failure it is left at 0, 0.
	 */
	public LatLng(Object latLng)
	{
		try
		{
			// The public fields are read by name, so any SDK LatLng with double latitude and
			// longitude fields can be copied.
			latitude = latLng.getClass().getField("latitude").getDouble(latLng);
			longitude = latLng.getClass().getField("longitude").getDouble(latLng);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The current SDK's LatLng class, null if it cannot be loaded.
	 */
	public Class<?> getLatLngClass()
	{
		try
		{
			return Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("LatLng"));
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A new SDK LatLng at this position, null if it cannot be made.
	 */
	public Object getLatLngInstance()
	{
		try
		{
			// A new SDK object on each call; if getLatLngClass gives null, the call throws and
			// null is returned.
			return getLatLngClass().getConstructor(double.class, double.class).newInstance(latitude, longitude);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
