package com.velmeto.api.maps;

import android.location.Location;

public class VelmeToUtil {

	/**
	 * The distance between two positions in metres, along the WGS84 ellipsoid.
	 */
	public static float distanceBetween(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
		// With one slot, Location.distanceBetween fills in only the distance in metres and leaves
		// out the bearings.
		float[] results = new float[1];
		Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
		return results[0];
	}
}
