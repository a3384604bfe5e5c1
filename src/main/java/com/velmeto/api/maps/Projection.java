/*
 * Converts between screen points and map positions by calling the wrapped SDK projection through
 * reflection, and wraps SDK results in this layer's LatLng.
 */
package com.velmeto.api.maps;

import android.graphics.Point;

import com.velmeto.api.AbstractMapAPIReflect;
import com.velmeto.api.maps.model.LatLng;

/**
 * Wraps the SDK's projection between screen pixels and positions (see setInstance).
 */
public class Projection extends AbstractMapAPIReflect {

	public LatLng fromScreenLocation(Point point) {
		Object latLng = invokeMethodByName("fromScreenLocation", Point.class, point);
		// A failed call gives null rather than a LatLng that wraps null.
		return latLng == null ? null : new LatLng(latLng);
	}

	public Point toScreenLocation(LatLng location) {
		// Returns null if the reflective call fails.
		return (Point) invokeMethodByName("toScreenLocation", location.getLatLngClass(), location.getLatLngInstance());
	}
}
