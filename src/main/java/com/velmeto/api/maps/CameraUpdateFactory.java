/*
 * Builds camera updates by calling the static methods of the selected SDK's CameraUpdateFactory by
 * reflection and wrapping each result in a CameraUpdate; any failure yields null.
 */
package com.velmeto.api.maps;

import com.velmeto.api.VelmeToAPIManager;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.LatLngBounds;

/**
 * Makes camera moves through the current SDK's CameraUpdateFactory; null if that fails.
 */
public class CameraUpdateFactory {

	public static CameraUpdate newLatLng(LatLng latLng) {
		// The parameter type comes from the wrapped LatLng, so the lookup matches the SDK's own
		// LatLng class.
		return make("newLatLng", new Class<?>[] { latLng.getLatLngClass() }, latLng.getLatLngInstance());
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return make("newLatLngZoom", new Class<?>[] { latLng.getLatLngClass(), float.class }, latLng.getLatLngInstance(), zoom);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		Object sdkBounds = bounds.getInstance();
		// Uses the runtime class of the bounds object as the parameter type; getMethod needs an
		// exact match, so a method declared with a supertype is not found and null is returned.
		return make("newLatLngBounds", new Class<?>[] { sdkBounds.getClass(), int.class }, sdkBounds, padding);
	}

	private static CameraUpdate make(String methodName, Class<?>[] parameterTypes, Object... parameters) {
		try {
			Class<?> factory = Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("CameraUpdateFactory"));
			// The target is null because the factory methods are static; the float and int
			// arguments are boxed in parameters and unboxed by invoke.
			return new CameraUpdate(factory.getMethod(methodName, parameterTypes).invoke(null, parameters));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
