/*
 * Calls MobilityAlgorithm.calculateDistance for a car at a fixed position and a target moved due
 * north by KM steps, then reads the reachability label, slice and level. With RANGE the distance
 * is judged against the remaining range; with RANGESPIDER_EXACT a polygon parsed from JSON
 * decides.
 */
package de.torvatec.android.communicate.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.remote.model.dto.RangeSpiderData;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reachability colouring of places around the car by its remaining range. */
@RunWith(RobolectricTestRunner.class)
public class MobilityAlgorithmTest {

	private static final double CAR_LAT = 53.55;
	private static final double CAR_LON = 10.0;
	/** About 1.1 km of latitude. */
	private static final double KM = 0.009;

	private static String reachability(double kmNorth, int rangeKm, ReachabilityCalculation method, RangeSpiderData.RangeSpider spider) {
		return MobilityAlgorithm.calculateDistance(CAR_LAT, CAR_LON, rangeKm, 100, CAR_LAT + kmNorth * KM, CAR_LON, method, true, spider)
				.getReachability();
	}

	@Test
	public void rangeRuleGivesReachableCheckAndNotReachable() {
		assertEquals("REACHABLE", reachability(5, 10, ReachabilityCalculation.RANGE, null));
		// 8.5 steps against a 10 km range fall between the reachable 5 and the unreachable 12.
		assertEquals("CHECK_REACHABLE", reachability(8.5, 10, ReachabilityCalculation.RANGE, null));
		assertEquals("NOT_REACHABLE", reachability(12, 10, ReachabilityCalculation.RANGE, null));
		DistanceCalcResult north = MobilityAlgorithm.calculateDistance(CAR_LAT, CAR_LON, 10, 100, CAR_LAT + 5 * KM, CAR_LON,
				ReachabilityCalculation.RANGE, false, null);
		// A target due north lands in slice 0, and one about half the range away gives level 50.
		assertEquals(0, north.getSlice());
		assertEquals(50, north.getLevel());
	}

	@Test
	public void rangeMapDecidesWhereItIsGiven() {
		// a narrow strip reaching about 22 km north of the car
		String strip = String.format(java.util.Locale.ROOT, "{\"rangemaps\":[{\"polylines\":[{\"lat\":%f,\"lon\":%f},"
				+ "{\"lat\":%f,\"lon\":%f},{\"lat\":%f,\"lon\":%f},{\"lat\":%f,\"lon\":%f}]}]}", CAR_LAT - KM, CAR_LON - 0.01,
				CAR_LAT + 20 * KM, CAR_LON - 0.01, CAR_LAT + 20 * KM, CAR_LON + 0.01, CAR_LAT - KM, CAR_LON + 0.01);
		// Locale.ROOT in the format keeps decimal points in the JSON whatever the default locale,
		// so Gson can parse the polygon.
		RangeSpiderData.RangeSpider spider = new Gson().fromJson(strip, RangeSpiderData.RangeSpider.class);

		// Inside the strip the target is reachable although 15 steps exceed the 10 km range; past
		// its end it is not, even with 100 km.
		assertEquals("REACHABLE", reachability(15, 10, ReachabilityCalculation.RANGESPIDER_EXACT, spider));
		assertEquals("NOT_REACHABLE", reachability(25, 100, ReachabilityCalculation.RANGESPIDER_EXACT, spider));
		// RANGE ignores the polygon, so 15 steps of a 10 km range are out of reach.
		assertEquals("NOT_REACHABLE", reachability(15, 10, ReachabilityCalculation.RANGE, spider));
	}
}
