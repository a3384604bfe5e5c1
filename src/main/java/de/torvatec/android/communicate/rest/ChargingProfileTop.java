package de.torvatec.android.communicate.rest;

/**
 * Body of the charging-profile call.
 */
public class ChargingProfileTop {
	/**
	 * The profile sits under the JSON key weeklyPlanner; renaming the field breaks parsing.
	 */
	private ChargingProfile weeklyPlanner;

	public ChargingProfile getWeeklyPlanner() {
		return weeklyPlanner;
	}
}
