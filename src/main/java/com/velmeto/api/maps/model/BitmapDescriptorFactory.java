/*
 * Makes marker images by loading the current SDK's BitmapDescriptorFactory by name and calling its
 * static method through reflection, then wrapping the result.
 */
package com.velmeto.api.maps.model;

import android.graphics.Bitmap;

import com.velmeto.api.VelmeToAPIManager;

/**
 * Makes marker images through the current SDK's BitmapDescriptorFactory.
 */
public class BitmapDescriptorFactory
{
	public static BitmapDescriptor fromResource(int resourceId)
	{
		return make("fromResource", int.class, resourceId);
	}

	public static BitmapDescriptor fromBitmap(Bitmap image)
	{
		return make("fromBitmap", Bitmap.class, image);
	}

	private static BitmapDescriptor make(String methodName, Class<?> parameterType, Object parameter)
	{
		try
		{
			// If the class cannot be loaded, the method cannot be found or the call throws, the
			// error is printed and null is returned instead of a wrapper.
			Class<?> factory = Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("BitmapDescriptorFactory"));
			return new BitmapDescriptor(factory.getMethod(methodName, parameterType).invoke(null, parameter));
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
