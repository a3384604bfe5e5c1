/*
 * Wraps a map SDK's latitude/longitude bounds and keeps its southwest and northeast corners as
 * wrapper LatLng values. An SDK object is unpacked by a direct cast, chosen by the API type from
 * VelmeToAPIManager. New bounds and the Builder reach the SDK by reflection. contains and
 * including forward to the SDK object through the superclass's invokeMethodByName.
 */
package com.velmeto.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.velmeto.api.AbstractMapAPIReflect;
import com.velmeto.api.VelmeToAPIManager;

public class LatLngBounds extends AbstractMapAPIReflect implements Parcelable
{
	public LatLng southwest;
    public LatLng northeast;

	public LatLngBounds(Object bounds)
	{
		super("LatLngBounds", bounds);
		// Type 1 expects an AMap bounds object and any other value expects a Google one. A
		// mismatched object throws ClassCastException, which is not caught here.
		switch(VelmeToAPIManager.INSTANCE.getVelmeToAPIType())
		{
		case 1:
		{
			com.amap.api.maps.model.LatLngBounds aMapBounds = (com.amap.api.maps.model.LatLngBounds) bounds;
			northeast = new LatLng(aMapBounds.northeast);
			southwest = new LatLng(aMapBounds.southwest);
		}
		break;
		default:
		{
			com.google.android.gms.maps.model.LatLngBounds gMapBounds = (com.google.android.gms.maps.model.LatLngBounds) bounds;
			northeast = new LatLng(gMapBounds.northeast);
			southwest = new LatLng(gMapBounds.southwest);
		}
		break;
		}
	
	}
	
	public LatLngBounds(LatLng southwest, LatLng northeast)
	{
		try
		{
			mClass = Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("LatLngBounds"));
			Class<?> latLngClass = Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("LatLng"));

			mInstance = mClass.getConstructor(latLngClass, latLngClass).newInstance(southwest.getLatLngInstance(), northeast.getLatLngInstance());
		} catch (Exception e)
		{
			Log.e("BMW.Map.API", e.toString());
		} finally
		{
			// These are set in finally, so the corners are kept even when the SDK object could not
			// be built and mInstance is left null.
			this.southwest = southwest;
			this.northeast = northeast;
		}
	}
	
	public static LatLngBounds.Builder builder()
	{
		return new LatLngBounds.Builder();
	}
	
	public boolean contains(LatLng latlng)
	{
		// The result is unboxed on return, so a null result from the SDK call throws
		// NullPointerException.
		Boolean hasContained = (Boolean) invokeMethodByName("contains", latlng.getLatLngClass(), latlng.getLatLngInstance());
		return hasContained;
	}

	public LatLngBounds including(LatLng latlng)
	{
		// Returns a new wrapper around the SDK result, or this object if the call yields nothing.
		Object expanded = invokeMethodByName("including", latlng.getLatLngClass(), latlng.getLatLngInstance());
		return expanded == null ? this : new LatLngBounds(expanded);
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
	}
	
	@Override
	public String toString()
	{
		String str = null;
		
		// Prints the SDK object's own text, or the word null when no SDK object was built.
		if(mInstance == null)
		{
			str = "null";
		}else
		{
			str = mInstance.toString();
		}
		
		return str;
	}


public static final class Builder extends AbstractMapAPIReflect
{

	public Builder()
	{
		super("LatLngBounds_Builder", true);
		try
		{
			mInstance = mClass.getConstructors()[0].newInstance();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		} 
	}
	
	public LatLngBounds.Builder include(LatLng latlng)
	{
		try
		{
			// Each include replaces mInstance with the SDK's return value. A failed call keeps the
			// previous builder.
			mInstance = mClass.getMethod("include", latlng.getLatLngClass()).invoke(mInstance, latlng.getLatLngInstance());
		} catch (Exception e)
		{
			e.printStackTrace();
		} 
        return this;
	}

    public LatLngBounds build()
    {
    	LatLngBounds bounds = null;
    	try
		{
			// Returns null on failure. Otherwise the SDK result is wrapped through the cast-based
			// constructor.
			Object o = mClass.getMethod("build").invoke(mInstance);
			bounds = new LatLngBounds(o);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return bounds;
        
    }

}
}
