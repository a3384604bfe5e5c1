package de.torvatec.android.communicate.common;

import android.location.Location;

import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.List;

/**
 * Whether a place can be reached with the car's remaining electric range.
 * <p>
 * RANGE: a place within 80 % of the remaining range (straight line) is REACHABLE, one within the
 * whole range CHECK_REACHABLE (roads are longer than the straight line), one farther
 * NOT_REACHABLE. RANGESPIDER_EXACT: when the range map of the car is there (and its use is
 * asked for), a place inside one of its polygons is REACHABLE and one outside all of them
 * NOT_REACHABLE; without a range map the RANGE rule applies. Without a car position or range the
 * reachability is UNKNOWN.
 */
public class MobilityAlgorithm {

	public enum ReachabilityCalculation {
		RANGE, RANGESPIDER_EXACT;

		public static ReachabilityCalculation fromOrdinal(int ordinal) {
			// An ordinal out of range falls back to RANGE instead of throwing.
			return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : RANGE;
		}
	}

	/**
	 * The share of the remaining range that counts as surely reachable.
	 */
	private static final double SURE_SHARE = 0.8;

	/** The range map is used for vehicles that have it activated. */
	public static ReachabilityCalculation getCalculationKind(VehicleList.Vehicle vehicle) {
		return vehicle != null && vehicle.getRangeMap() == VehicleList.Vehicle.Activation.ACTIVATED
				? ReachabilityCalculation.RANGESPIDER_EXACT : ReachabilityCalculation.RANGE;
	}

	/**
	 * @param rangeInKilometer the remaining range of the car
	 * @param maxRange the range with a full battery (not part of the rule)
	 * @param useSpider whether the range map may be used
	 */
	public static DistanceCalcResult calculateDistance(double carLat, double carLon, int rangeInKilometer, int maxRange,
			double poiLat, double poiLon, ReachabilityCalculation method, boolean useSpider, RangeSpider spider) {
		// 0, 0 stands for a missing car position.
		if (carLat == 0 && carLon == 0) {
			return new DistanceCalcResult(0, 0, 0, Poi.Reachability.UNKNOWN.name());
		}
		float[] distanceAndBearing = new float[2];
		// distanceAndBearing[0] is the distance in metres, [1] the initial bearing in degrees,
		// from -180 to 180.
		Location.distanceBetween(carLat, carLon, poiLat, poiLon, distanceAndBearing);
		long distance = Math.round(distanceAndBearing[0]);
		// Example: bearing -100 gives 260 / 45 = 5.78, rounded to 6 (west); 350 gives 7.78,
		// rounded to 8, wrapped to 0 (north).
		long slice = Math.round((distanceAndBearing[1] + 360) % 360 / 45) % 8;
		double range = rangeInKilometer * 1000.0;
		// Example: 30 000 m with 120 km left gives 25; a range of 0 or less gives 0.
		long level = range > 0 ? Math.round(distance * 100 / range) : 0;

		Poi.Reachability reachability;
		// With a range map the maps alone decide, even when the range is 0.
		if (method == ReachabilityCalculation.RANGESPIDER_EXACT && useSpider && spider != null
				&& spider.getRangemaps() != null && !spider.getRangemaps().isEmpty()) {
			reachability = Poi.Reachability.NOT_REACHABLE;
			for (RangeSpider.RangeMap map : spider.getRangemaps()) {
				// Being inside any one map is enough.
				if (inside(map.getPolylines(), poiLat, poiLon)) {
					reachability = Poi.Reachability.REACHABLE;
				}
			}
		} else if (range <= 0) {
			// Reached only without a usable range map.
			reachability = Poi.Reachability.UNKNOWN;
		} else if (distance <= range * SURE_SHARE) {
			// Example: with 100 km left, up to 80 000 m is REACHABLE and up to 100 000 m
			// CHECK_REACHABLE.
			reachability = Poi.Reachability.REACHABLE;
		} else if (distance <= range) {
			reachability = Poi.Reachability.CHECK_REACHABLE;
		} else {
			reachability = Poi.Reachability.NOT_REACHABLE;
		}
		return new DistanceCalcResult(distance, slice, level, reachability.name());
	}

	/** Sets distance, sector, level and reachability of the place (not saved). */
	public static void calculatePoiDistance2car(PoiRecord poi, double carLat, double carLon, int rangeInKilometer,
			int maxRange, ReachabilityCalculation method, boolean useSpider, RangeSpider spider) {
		DistanceCalcResult result = calculateDistance(carLat, carLon, rangeInKilometer, maxRange, poi.getLat(), poi.getLon(),
				method, useSpider, spider);
		poi.setDistance2car(result.getDistance());
		poi.setSlice(result.getSlice());
		poi.setLevel(result.getLevel());
		poi.setReachability(result.getReachability());
	}

	/** Sets distance, sector, level and reachability of the station (not saved). */
	public static void calculatePoiDistance2car(ChargingstationRecord station, double carLat, double carLon,
			int rangeInKilometer, int maxRange, ReachabilityCalculation method, boolean useSpider, RangeSpider spider) {
		DistanceCalcResult result = calculateDistance(carLat, carLon, rangeInKilometer, maxRange, station.getLat(),
				station.getLon(), method, useSpider, spider);
		station.setDistance2car(result.getDistance());
		station.setSlice(result.getSlice());
		station.setLevel(result.getLevel());
		station.setReachability(result.getReachability());
	}

	/** Even-odd test of the point against the polygon (latitude/longitude taken as plane). */
	private static boolean inside(List<GeoPosition> polygon, double lat, double lon) {
		boolean in = false;
		// A map without polylines contains nothing; an empty list also gives false.
		if (polygon == null) {
			return false;
		}
		// j trails i by one and starts at the last point, so the closing edge from the last point
		// to the first is tested too.
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			GeoPosition a = polygon.get(i);
			GeoPosition b = polygon.get(j);
			// Only edges that straddle the point's latitude count, so edges of equal latitude
			// never divide by zero; each crossing east of the point flips the result.
			if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
					&& lon < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude())
							/ (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
				in = !in;
			}
		}
		return in;
	}
}
