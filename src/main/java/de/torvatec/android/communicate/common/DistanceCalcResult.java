package de.torvatec.android.communicate.common;

/**
 * Outcome of {@link MobilityAlgorithm#calculateDistance}: the straight-line distance from the car
 * in metres, the compass sector of the direction (0 = north .. 7 = north-west), the share of the
 * remaining range the distance takes in percent, and the reachability (a Poi.Reachability name).
 */
public class DistanceCalcResult {
	private final long distance;
	private final long slice;
	private final long level;
	private final String reachability;

	public DistanceCalcResult(long distance, long slice, long level, String reachability) {
		this.distance = distance;
		this.slice = slice;
		this.level = level;
		this.reachability = reachability;
	}

	public long getDistance() {
		return distance;
	}

	public long getSlice() {
		return slice;
	}

	/**
	 * Above 100 when the place is beyond the remaining range; 0 when the range is 0.
	 */
	public long getLevel() {
		return level;
	}

	/**
	 * Compare with Poi.Reachability names, such as "REACHABLE".
	 */
	public String getReachability() {
		return reachability;
	}
}
